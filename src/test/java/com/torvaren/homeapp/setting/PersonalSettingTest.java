/*
 * Tests for the profile screen. The birthday and address are chosen on wheel dialogs and saved,
 * and the save is then checked twice: against the server, by logging in again through
 * TestBackend.call, and against the local customer record. The second test saves without touching
 * the wheels and then saves with no local record at all.
 */
package com.torvaren.homeapp.setting;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest {

	@Test
	public void theBirthdayAndAddressChosenOnTheWheelsAreSavedOnTheServerAndOnThePhone() throws Exception {
		String customerId = TestBackend.login("13600000091");
		PersonalSetting profile = Robolectric.setupActivity(PersonalSetting.class);

		profile.findViewById(R.id.layout_birthday_person).performClick();
		AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
		((WheelView) date.findViewById(R.id.year)).setCurrentItem(1988 - 1900);
		((WheelView) date.findViewById(R.id.month)).setCurrentItem(4);
		((WheelView) date.findViewById(R.id.day)).setCurrentItem(19);
		// The positive button writes the chosen date into the birthday field as yyyy-MM-dd.
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestBackend.await(() -> true);
		assertEquals("1988-05-20", ((TextView) profile.findViewById(R.id.textView_birthday_person)).getText().toString());

		profile.findViewById(R.id.editText_address).performClick();
		Dialog wheels = ShadowDialog.getLatestDialog();
		((WheelView) wheels.findViewById(R.id.country)).setCurrentItem(1); // 浙江省
		((WheelView) wheels.findViewById(R.id.city)).setCurrentItem(0); // 杭州市
		((WheelView) wheels.findViewById(R.id.ccity)).setCurrentItem(1); // 西湖区
		// Pressing OK joins the three wheel names with dashes into the address field.
		wheels.findViewById(R.id.button_ok).performClick();
		assertEquals("浙江省-杭州市-西湖区", ((TextView) profile.findViewById(R.id.editText_address)).getText().toString());

		profile.findViewById(R.id.button_save_preson).performClick();
		TestBackend.await(profile::isFinishing);

		// A fresh login against the server returns the stored profile, and that is what the
		// asserts below read.
		JsonObject onServer = TestBackend.call(Urls.GetUserLoginInfo, "Username", "13600000091", "Password", "abc123", "AccountType", "10", "UserId", "");
		assertEquals("1988-05-20", onServer.get("BirthDay").getAsString());
		// The province, city and county chosen on the wheels are stored on the server as their
		// region codes.
		assertEquals("330000", onServer.get("ProvinceId").getAsString());
		assertEquals("330100", onServer.get("CityId").getAsString());
		assertEquals("330106", onServer.get("CountyId").getAsString());
		// The save must also update the local customer record, not just the server.
		Customer onPhone = ProjectApplication.t_CustomerDao.selectCustomerByCustomerId(customerId);
		assertEquals("1988-05-20", onPhone.getBirthDay());
		assertEquals("330106", onPhone.getCountyId());
	}

	@Test
	public void savingKeepsTheStoredAddressUnpickedAndWorksWithNoRecordOnThePhone() throws Exception {
		String customerId = TestBackend.login("13600000094");
		// The local record is given a province and a city but no county. Saving without opening
		// the wheels must keep these codes, not clear them.
		Customer stored = ProjectApplication.t_CustomerDao.selectCustomerByCustomerId(customerId);
		stored.setProvinceId("330000");
		stored.setCityId("330100"); // no county: shown as "浙江省-杭州市-"
		ProjectApplication.t_CustomerDao.updateUseInfoById(RuntimeEnvironment.getApplication(), customerId, stored);
		PersonalSetting profile = Robolectric.setupActivity(PersonalSetting.class);
		profile.findViewById(R.id.button_save_preson).performClick();
		TestBackend.await(profile::isFinishing);
		assertEquals("330100", ProjectApplication.t_CustomerDao.selectCustomerByCustomerId(customerId).getCityId());

		// The local record is removed while the login stays, so the screen has no record to read
		// from. A name typed there must still reach the server when it is saved.
		ProjectApplication.t_CustomerDao.deleteCustomer(customerId); // still logged in
		PersonalSetting unrecorded = Robolectric.setupActivity(PersonalSetting.class);
		((TextView) unrecorded.findViewById(R.id.user_name_person_normal)).setText("张三");
		unrecorded.findViewById(R.id.button_save_preson).performClick();
		TestBackend.await(unrecorded::isFinishing);
		assertEquals("张三", TestBackend.call(Urls.GetUserLoginInfo, "Username", "13600000094", "Password", "abc123", "AccountType", "10",
				"UserId", "").get("Name").getAsString());
	}
}

/*
 * Builds and shows a bottom-anchored dialog with three linked wheels fed from AddressData's
 * parallel arrays, so that wheel positions p, c and k select PROVINCES[p], CITIES[p][c] and
 * COUNTIES[p][c][k]. A province change rebuilds the city wheel, and a city change rebuilds the
 * county wheel; each rebuild centres the wheel on its middle entry. When any wheel stops
 * scrolling, the label shows "province-city-county". OK sends the three names to the
 * ChooseAddressListener given to the constructor and closes the dialog, while Cancel hides the
 * soft keyboard and closes it. makePopupWindow must run before the getters or update methods are
 * used, because it creates the wheels and sets the context.
 */
package com.torvaren.homeapp.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.common.AddressData;
import com.torvaren.homeapp.listener.ChooseAddressListener;
import com.torvaren.homeapp.widget.AbstractWheelTextAdapter;
import com.torvaren.homeapp.widget.ArrayWheelAdapter;
import com.torvaren.homeapp.widget.GeographyOnWheelChangedListener;
import com.torvaren.homeapp.widget.GeographyOnWheelScrollListener;
import com.torvaren.homeapp.widget.GeographyWheelView;

public class ChooseAddressManager {

    /**
     * Supplies the province wheel with one row per AddressData.PROVINCES entry, shown in the
     * country_name view at text size 15. Row index equals array index, so wheel position p is the
     * same p used to index CITIES and COUNTIES.
     */
    private class ProvinceAdapter extends AbstractWheelTextAdapter {

        private String provinces[] = AddressData.PROVINCES;

        protected ProvinceAdapter(Context context) {
            super(context, R.layout.country_layout, 0);
            setTextSize(15); // 设置省份列表文字大小
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return provinces.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return provinces[index];
        }
    }

    /**
     * Dialog built by the latest makePopupWindow call; both button handlers dismiss whichever
     * dialog this holds when they are clicked.
     */
    private Dialog dialogForPic;
    private View popViewForPic;
    /**
     * Label that shows the current "province-city-county" text, rewritten when a wheel stops
     * scrolling and when OK is pressed.
     */
    private TextView tv;
    /**
     * Screen width and height read from the default display in makePopupWindow.
     */
    int width, height;
    private ChooseAddressListener listener;

    /**
     * Null until makePopupWindow finds them in the inflated layout; the getters below return these
     * same fields.
     */
    public GeographyWheelView province, city, county;

    public GeographyWheelView getProvince() {
        return province;
    }

    public GeographyWheelView getCity() {
        return city;
    }

    public GeographyWheelView getCounty() {
        return county;
    }

    /**
     * Stores the listener only, and the view is built later by makePopupWindow; the listener must
     * be non-null by the time OK is pressed, because the handler calls it directly.
     */
    public ChooseAddressManager(ChooseAddressListener listener) {
        this.listener = listener;
    }

    private Context context;
    private Button button_ok, button_cancel;

    /**
     * Sets the context that updateCities and updateCounties use, so it must run before either of
     * them. Each call inflates a new view and builds a new dialog.
     */
    public void makePopupWindow(final Context cx, final WindowManager windowManager) {
        this.context = cx;
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        popViewForPic = LayoutInflater.from(cx).inflate(R.layout.cities_layout, null);
        tv = (TextView) popViewForPic.findViewById(R.id.input_address);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        province = (GeographyWheelView) popViewForPic.findViewById(R.id.country);
        city = (GeographyWheelView) popViewForPic.findViewById(R.id.city);
        county = (GeographyWheelView) popViewForPic.findViewById(R.id.ccity);
        province.setVisibleItems(2);
        county.setVisibleItems(2);
        city.setVisibleItems(2); // 需要显示的条目数
        // The province adapter is installed before the listeners are attached; the city and county
        // wheels get adapters only through updateCities and updateCounties.
        province.setViewAdapter(new ProvinceAdapter(context));

        // The arrays are parallel: cities[p] lists province p's cities and counties[p][c] lists
        // city c's counties. Every lookup therefore needs indexes taken from the same selection,
        // or it can read the wrong entry or go out of bounds.
        final String cities[][] = AddressData.CITIES;
        final String counties[][][] = AddressData.COUNTIES;
        // newValue is the new province index, so the city wheel switches to cities[newValue] and
        // is recentred.
        province.addChangingListener(new GeographyOnWheelChangedListener() {

            @Override
            public void onChanged(GeographyWheelView wheel, int oldValue, int newValue) {
                updateCities(city, cities, newValue);
            }
        });

        province.addScrollingListener(new GeographyOnWheelScrollListener() {

            @Override
            public void onScrollingStarted(GeographyWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(GeographyWheelView wheel) {
                // Rebuilds the city and county wheels first, so the label below reads indexes that
                // exist in the new province, even where its middle city has the old one's index.
                updateCities(city, cities, province.getCurrentItem());
                updateCounties(county, counties, province.getCurrentItem(), city.getCurrentItem());
                // Example: with province 2, city 1 and county 0 selected, the label reads
                // PROVINCES[2] + "-" + CITIES[2][1] + "-" + COUNTIES[2][1][0].
                tv.setText(AddressData.PROVINCES[province.getCurrentItem()] + "-"
                           + AddressData.CITIES[province.getCurrentItem()][city.getCurrentItem()] + "-"
                           + AddressData.COUNTIES[province.getCurrentItem()][city.getCurrentItem()][county.getCurrentItem()]);
            }
        });

        city.addChangingListener(new GeographyOnWheelChangedListener() {

            @Override
            public void onChanged(GeographyWheelView wheel, int oldValue, int newValue) {
                // Reads the province from its wheel and takes newValue as the city index, so the
                // county list becomes counties[p][newValue].
                updateCounties(county, counties, province.getCurrentItem(), newValue);
            }
        });

        city.addScrollingListener(new GeographyOnWheelScrollListener() {

            @Override
            public void onScrollingStarted(GeographyWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(GeographyWheelView wheel) {
                // Same refresh as at the end of a province scroll, one level down: counties are
                // rebuilt before the label reads their current index.
                updateCounties(county, counties, province.getCurrentItem(), city.getCurrentItem());
                tv.setText(AddressData.PROVINCES[province.getCurrentItem()] + "-"
                           + AddressData.CITIES[province.getCurrentItem()][city.getCurrentItem()] + "-"
                           + AddressData.COUNTIES[province.getCurrentItem()][city.getCurrentItem()][county.getCurrentItem()]);
            }
        });

        county.addScrollingListener(new GeographyOnWheelScrollListener() {

            @Override
            public void onScrollingStarted(GeographyWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(GeographyWheelView wheel) {
                // Only the label changes here, because no wheel depends on the county selection.
                tv.setText(AddressData.PROVINCES[province.getCurrentItem()] + "-"
                           + AddressData.CITIES[province.getCurrentItem()][city.getCurrentItem()] + "-"
                           + AddressData.COUNTIES[province.getCurrentItem()][city.getCurrentItem()][county.getCurrentItem()]);
            }
        });

        province.setCurrentItem(2); // 默认选中的省份
        button_ok = (Button) popViewForPic.findViewById(R.id.button_ok);
        button_cancel = (Button) popViewForPic.findViewById(R.id.button_cancel);
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Indexes are read from the wheels at click time, so the label and the listener
                // get the same three strings.
                tv.setText(AddressData.PROVINCES[province.getCurrentItem()] + "-"
                           + AddressData.CITIES[province.getCurrentItem()][city.getCurrentItem()] + "-"
                           + AddressData.COUNTIES[province.getCurrentItem()][city.getCurrentItem()][county.getCurrentItem()]);
                listener.currentaddress(AddressData.PROVINCES[province.getCurrentItem()],
                                        AddressData.CITIES[province.getCurrentItem()][city.getCurrentItem()],
                                        AddressData.COUNTIES[province.getCurrentItem()][city.getCurrentItem()][county.getCurrentItem()]);
                dialogForPic.dismiss();
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Hides any soft keyboard on the button's window before the dialog closes.
            	InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dialogForPic.dismiss();
            }
        });
        // The dialog is created after the button handlers are registered; this is fine because the
        // handlers read dialogForPic only when clicked, and by then the field is set.
        dialogForPic = new Dialog(context, R.style.CustomDialog);
        dialogForPic.setCanceledOnTouchOutside(true);
        dialogForPic.setContentView(popViewForPic);
        Window window = dialogForPic.getWindow();
        window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
        // Sets the dialog window to full width and content height, anchored to the bottom of the
        // screen.
        android.view.WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = WindowManager.LayoutParams.FILL_PARENT;
        wml.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wml.gravity = Gravity.BOTTOM;
        dialogForPic.show();

    }

    /**
     * Replaces the city wheel's adapter with cities[index] at text size 15 and selects the middle
     * entry. For example, 5 cities give 5/2 = 2 (the third), 4 cities give 2, and 1 city gives 0.
     * index must be a valid province index, or cities[index] throws
     * ArrayIndexOutOfBoundsException.
     */
    public void updateCities(GeographyWheelView city, String cities[][], int index) { // 给城市列表赋值
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, cities[index]);
        adapter.setTextSize(15); // 需要设置地级市文字大小
        city.setViewAdapter(adapter);
        city.setCurrentItem(cities[index].length / 2); // 默认设置到中间项
    }

    /**
     * Works like updateCities, one level deeper: index is the province, and index2 is a city
     * within that province's row, so both must be in range for counties[index][index2]. The middle
     * entry is chosen the same way, by length / 2.
     */
    public void updateCounties(GeographyWheelView county, String counties[][][], int index, int index2) { // 给城镇列表赋值
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, counties[index][index2]);
        adapter.setTextSize(15); // 需要设置县级市文字大小
        county.setViewAdapter(adapter);
        county.setCurrentItem(counties[index][index2].length / 2); // 默认设置到中间项
    }
}

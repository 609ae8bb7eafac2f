/*
 * Lets the user pick a city from a list read from the assets file "cities". onCreate loads every
 * line into mCityList, hands that same list object to the full-list fragment, hides the
 * matched-list fragment and attaches a search watcher to the input box. Each line becomes either a
 * NameCodePair, split at the first comma, or a CityPinyinItem header. filterCityList rebuilds
 * mFilteredCityList from mCityList, so it depends on the file having been read first.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.os.Bundle;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id=R.layout.activity_city_list)
public class CityListActivity extends CYBaseCompatActivity {

    @ViewBinding(id=R.id.city_list_fragment)
    protected CityListFragment mCityListFragment;
    @ViewBinding(id=R.id.matched_city_list_fragment)
    protected MatchedCityListFragment mMatchedCityListFragment;

    @ViewBinding(id=R.id.city_input_et)
    protected EditText mCityInputET;

    List<Object> mCityList = new ArrayList<Object>();
    List<String> mFilteredCityList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("门诊地址设置");
        // Fills mCityList in place and ignores the return value, so a read failure shows only a
        // toast and leaves whatever lines were read before it.
        readCityListDataFromFile();
        // The fragment keeps this same list object rather than a copy and copies it into its
        // adapter when it resumes.
        mCityListFragment.fillListData(mCityList);
        mMatchedCityListFragment.hide();
        addListener();
    }

    private void addListener() {
        mCityInputET.addTextChangedListener(new CitySearchWatcher(this));
    }

    /**
     * Keeps only the names of cities that begin with searchKey. Example: with the key "Sh",
     * "Shanghai" and "Shenzhen" are kept and "Beijing" is dropped.
     */
    final void filterCityList(String searchKey) {
        mFilteredCityList.clear();
        // Header items are skipped, so the filtered list holds plain name strings only.
        for (Object city : mCityList) {
            if (city instanceof NameCodePair) {
                if (((NameCodePair) city).mName.startsWith(searchKey)) {
                    mFilteredCityList.add(((NameCodePair) city).mName);
                }
            }
        }
    }

    private List<Object> readCityListDataFromFile() {
        // Clearing first makes a repeated call replace the entries rather than append to them.
        mCityList.clear();
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = this.getResources().getAssets().open("cities");
            reader = new BufferedReader(new InputStreamReader(in));
            String item = null;
            if (in != null) {
                while ((item = reader.readLine()) != null) {
                    // Lines with a comma are city entries, the others are first-pinyin headers
                    int index = item.indexOf(",");
                    // Only the first comma splits the line: "Name,Code,X" gives the name "Name"
                    // and the code "Code,X".
                    if (index >= 0) {
                        mCityList.add(new NameCodePair(item.substring(0, index), item.substring(index + 1)));
                    }
                    else {
                        mCityList.add(new CityPinyinItem(item));
                    }
                }
            }
        } catch (IOException e) {
            // On a read error, entries added before the failure stay in mCityList while null is
            // returned.
            e.printStackTrace();
            showToast("读取城市列表失败！");
            return null;
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("读取城市列表失败！");
                    // A return inside finally overrides any earlier return, so a close failure
                    // also makes the method return null.
                    return null;
                }
            }
        }
        // Returns the field itself, which is the list the fragment also holds.
        return mCityList;
    }
}

/*
 * Stores favourite places in preferences through SharePreferenceUtils, keeping each list as one
 * string of JSON objects joined by "<#>". The TAG constants choose among three PoiBean lists. A
 * fourth PoiBean list is kept under "getFavorite2", a BrowseScenicSpotVOEntity list under
 * "getFavorite3", and single home and company POIs have keys of their own. Every change reads the
 * whole list with a getFavorite method, edits it in memory and writes it all back with the
 * matching list overload of addFavorite, so nothing is cached between calls.
 */
package com.cynemex.ai18_version2.entity;

import android.content.Context;
import android.text.TextUtils;

import com.cynemex.ai18_version2.net.util.SharePreferenceUtils;
import com.cynemex.ai18_version2.util.ModelCollectUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListCacheConfig {
    /**
     * Type codes for getFavorite and addFavorite: TAG_COLLECT maps to "config_collect" and
     * TAG_HOME to "config_home". Any other int, not only TAG_COMPANY, maps to "config_company".
     */
    public static final int TAG_COLLECT = 0;
    public static final int TAG_HOME = 1;
    public static final int TAG_COMPANY = 2;


    private Context mContext;

    public ListCacheConfig(Context context) {
        mContext = context;
    }

    public void flsjl() {

    }

    public void sss() {

    }

    public static void destroy() {

    }


    /**
     * Returns an empty list instead of throwing when any stored entry fails to parse, because the
     * assignment is skipped when getFavorite throws.
     */
    public static List<PoiBean> getFavoriteList(int type) {
        List<PoiBean> poiList = new ArrayList<>();
        try {
            poiList = getFavorite(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return poiList;
    }

    /**
     * Returns null both when no home POI is stored and when the stored text is not valid JSON.
     */
    public static PoiBean getHomePoi() {
        try {
            String homeObj = (String) SharePreferenceUtils.get("home_poi", "");
            if (!TextUtils.isEmpty(homeObj)) {
                PoiBean bean = new PoiBean();
                bean.fromJSON(new JSONObject(homeObj));
                return bean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null bean clears the stored home POI but leaves the home list as it is. Otherwise the bean
     * is saved and also put at the front of the TAG_HOME list without a duplicate check, so
     * setting the same POI twice leaves two entries there.
     */
    public static void setHomePoi(PoiBean bean) {
        if (bean == null) {
            SharePreferenceUtils.put("home_poi", "");
            return;
        }
        try {
            SharePreferenceUtils.put("home_poi", bean.toJSON().toString());
            ListCacheConfig.addFavorite(bean, ListCacheConfig.TAG_HOME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as getHomePoi, but for the "company_poi" key.
     */
    public static PoiBean getCompanyPoi() {
        try {
            String companyObj = (String) SharePreferenceUtils.get("company_poi", "");
            if (!TextUtils.isEmpty(companyObj)) {
                PoiBean bean = new PoiBean();
                bean.fromJSON(new JSONObject(companyObj));
                return bean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors setHomePoi, but adds to the TAG_COMPANY list instead.
     */
    public static void setCompanyPoi(PoiBean bean) {
        if (bean == null) {
            SharePreferenceUtils.put("company_poi", "");
            return;
        }
        try {
            SharePreferenceUtils.put("company_poi", bean.toJSON().toString());
            ListCacheConfig.addFavorite(bean, ListCacheConfig.TAG_COMPANY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds at the front, so the newest entry comes first. Returns 1 when the list was rewritten
     * and 0 when reading or serializing failed. No duplicate check is made.
     */
    public static int addFavorite(PoiBean poiBean, int type) {
        try {
            List<PoiBean> poiList = getFavorite(type);
            poiList.add(0, poiBean);
            addFavorite(poiList, type);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

  /**
   * Returns 1 even when an entry with the same name already exists; getFavorite2Hint then returns
   * null and nothing is written. For example, stored [A, B] plus a new C gives [C, A, B], while
   * adding A again leaves [A, B].
   */
  public static int addFavorite2(PoiBean poiBean) {
        try {
            List<PoiBean> poiList = getFavorite2Hint(poiBean);
            if(poiList!=null){
                poiList.add(0, poiBean);
                addFavorite2(poiList);
            }

            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same flow as addFavorite2, but for scenic spots, with duplicates found by title instead of
     * name.
     */
    public static int addFavorite3(BrowseScenicSpotVOEntity poiBean) {
        try {
            List<BrowseScenicSpotVOEntity> poiList = getFavorite3Hint(poiBean);
            if(poiList!=null){
                poiList.add(0, poiBean);
                addFavorite3(poiList);
            }
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Matching relies on PoiBean.equals through List.remove, which drops only the first equal
     * entry. The list is rewritten even when nothing matched.
     */
    public static boolean deleteFavorite(PoiBean poiBean, int type) {
        try {
            List<PoiBean> poiList = getFavorite(type);
            boolean result = poiList.remove(poiBean);
            addFavorite(poiList, type);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same as deleteFavorite, but for the "getFavorite2" list.
     */
    public static boolean deleteFavorite2(PoiBean poiBean) {
        try {
            List<PoiBean> poiList = getFavorite2();
            boolean result = poiList.remove(poiBean);
            addFavorite2(poiList);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

  public static boolean deleteFavorite3(BrowseScenicSpotVOEntity poiBean) {
        try {
            List<BrowseScenicSpotVOEntity> poiList = getFavorite3();
            // Entries are matched by title, as addFavorite3 does; the entity has no equals.
            boolean result = false;
            // remove is followed at once by break, so the loop never advances its iterator after
            // the list has changed.
            for (BrowseScenicSpotVOEntity bean : poiList) {
                if (TextUtils.equals(bean.title, poiBean.title)) {
                    result = poiList.remove(bean);
                    break;
                }
            }
            addFavorite3(poiList);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties the list first. Then TAG_HOME clears "home_poi", and every other type but
     * TAG_COLLECT, whose list is all it clears, clears "company_poi".
     */
    public static boolean clearFavorite(int type) {
        try {
            // An empty list never reaches toJSON, so no serialization can fail in this step; it
            // simply writes an empty string for the type's key.
            addFavorite(new ArrayList<>(), type);
            if (type == TAG_HOME) {
                SharePreferenceUtils.put("home_poi", "");
            } else if (type != TAG_COLLECT) {
                SharePreferenceUtils.put("company_poi", "");
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Membership uses PoiBean.equals through List.contains; a parse failure answers false.
     */
    public static boolean isContainerFavorite(PoiBean poiBean, int type) {
        try {
            List<PoiBean> poiList = getFavorite(type);
            if (poiList == null) {
                return false;
            }
            return poiList.contains(poiBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An empty or missing string gives an empty list. Otherwise the string is split on "<#>" and
     * each piece is parsed as one PoiBean, so a stored "{A}<#>{B}" gives [A, B]. A single
     * malformed piece throws JSONException and ends the whole read, and the separator must never
     * appear inside an entry's JSON text.
     */
    public static List<PoiBean> getFavorite(int type) throws JSONException {
        List<PoiBean> poiList = new ArrayList<>();
        String poilistStr = (String) SharePreferenceUtils.get(type == ListCacheConfig.TAG_COLLECT ? "config_collect" : type == ListCacheConfig.TAG_HOME ? "config_home" : "config_company", "");
        if (TextUtils.isEmpty(poilistStr)) {
            return poiList;
        }
        String[] poiArray = ModelCollectUtils.split(poilistStr, "<#>");
        if (poiArray.length > 0) {
            poiList = new ArrayList<>();
            for (String poiStr : poiArray) {
                PoiBean bean = new PoiBean();
                bean.fromJSON(new JSONObject(poiStr));
                poiList.add(bean);
            }
        }
        return poiList;
    }

    /**
     * Parses the same way as getFavorite, but always reads the fixed "getFavorite2" key.
     */
    public static List<PoiBean> getFavorite2() throws JSONException {
        List<PoiBean> poiList = new ArrayList<>();
        String poilistStr = (String) SharePreferenceUtils.get("getFavorite2", "");
        if (TextUtils.isEmpty(poilistStr)) {
            return poiList;
        }
        String[] poiArray = ModelCollectUtils.split(poilistStr, "<#>");
        if (poiArray.length > 0) {
            poiList = new ArrayList<>();
            for (String poiStr : poiArray) {
                PoiBean bean = new PoiBean();
                bean.fromJSON(new JSONObject(poiStr));
                poiList.add(bean);
            }
        }
        return poiList;
    }

    // Returns null when an entry with the same name is already stored
    public static List<PoiBean> getFavorite2Hint(PoiBean poiBean) throws JSONException {
        List<PoiBean> poiList = new ArrayList<>();
        String poilistStr = (String) SharePreferenceUtils.get("getFavorite2", "");
        if (TextUtils.isEmpty(poilistStr)) {
            return poiList;
        }
        String[] poiArray = ModelCollectUtils.split(poilistStr, "<#>");
        if (poiArray.length > 0) {
            poiList = new ArrayList<>();
            for (String poiStr : poiArray) {
                PoiBean bean = new PoiBean();
                bean.fromJSON(new JSONObject(poiStr));
                // Compares by getName with equals and stops at the first match, so later entries
                // are not parsed.
                if (bean.getName().equals(poiBean.getName())) {
                  return null;
                }
                poiList.add(bean);
            }
        }
        return poiList;
    }
/**
 * Parses scenic spots the same way. BrowseScenicSpotVOEntity.fromJSON swallows missing-field
 * errors, so only text that is not JSON throws here.
 */
public static List<BrowseScenicSpotVOEntity> getFavorite3() throws JSONException {
        List<BrowseScenicSpotVOEntity> poiList = new ArrayList<>();
        String poilistStr = (String) SharePreferenceUtils.get("getFavorite3", "");
        if (TextUtils.isEmpty(poilistStr)) {
            return poiList;
        }
        String[] poiArray = ModelCollectUtils.split(poilistStr, "<#>");
        if (poiArray.length > 0) {
            poiList = new ArrayList<>();
            for (String poiStr : poiArray) {
                BrowseScenicSpotVOEntity bean = new BrowseScenicSpotVOEntity();
                bean.fromJSON(new JSONObject(poiStr));
                poiList.add(bean);
            }
        }
        return poiList;
    }

    // Returns null when an entry with the same title is already stored
    public static List<BrowseScenicSpotVOEntity> getFavorite3Hint(BrowseScenicSpotVOEntity poiBean) throws JSONException {
        List<BrowseScenicSpotVOEntity> poiList = new ArrayList<>();
        String poilistStr = (String) SharePreferenceUtils.get("getFavorite3", "");
        if (TextUtils.isEmpty(poilistStr)) {
            return poiList;
        }
        String[] poiArray = ModelCollectUtils.split(poilistStr, "<#>");
        if (poiArray.length > 0) {
            poiList = new ArrayList<>();
            for (String poiStr : poiArray) {
                BrowseScenicSpotVOEntity bean = new BrowseScenicSpotVOEntity();
                bean.fromJSON(new JSONObject(poiStr));
                // equals is called on the incoming title, so the argument's title must be
                // non-null. Stored titles come from optString, so they are never null.
                if (poiBean.title.equals(bean.title)){
                    return null;
                }
                poiList.add(bean);
            }
        }
        return poiList;
    }

    /**
     * A null list and an empty list both write an empty string, which getFavorite reads back as an
     * empty list. Every entry is serialized before the single put, so a toJSON failure leaves the
     * stored string unchanged.
     */
    public static void addFavorite(List<PoiBean> poiList, int type) throws JSONException {
        if (poiList != null && !poiList.isEmpty()) {
            List<String> arrayList = new ArrayList();
            for (int i = 0; i < poiList.size(); i++) {
                arrayList.add(poiList.get(i).toJSON().toString());
            }
            String collectStr = ModelCollectUtils.join(arrayList, "<#>");
            SharePreferenceUtils.put(type == ListCacheConfig.TAG_COLLECT ? "config_collect" : type == ListCacheConfig.TAG_HOME ? "config_home" : "config_company", collectStr);
        } else {
            SharePreferenceUtils.put(type == ListCacheConfig.TAG_COLLECT ? "config_collect" : type == ListCacheConfig.TAG_HOME ? "config_home" : "config_company", "");
        }
    }

    /**
     * Same encoding as the typed overload, written to the fixed "getFavorite2" key.
     */
    public static void addFavorite2(List<PoiBean> poiList) throws JSONException {
        if (poiList != null && !poiList.isEmpty()) {
            List<String> arrayList = new ArrayList();
            for (int i = 0; i < poiList.size(); i++) {
                arrayList.add(poiList.get(i).toJSON().toString());
            }
            String collectStr = ModelCollectUtils.join(arrayList, "<#>");
            SharePreferenceUtils.put("getFavorite2", collectStr);
        } else {
            SharePreferenceUtils.put("getFavorite2", "");
        }
    }

    /**
     * Same encoding for scenic spots under "getFavorite3"; a non-finite coordinate makes toJSON
     * throw before anything is written.
     */
    public static void addFavorite3(List<BrowseScenicSpotVOEntity> poiList) throws JSONException {
        if (poiList != null && !poiList.isEmpty()) {
            List<String> arrayList = new ArrayList();
            for (int i = 0; i < poiList.size(); i++) {
                arrayList.add(poiList.get(i).toJSON().toString());
            }
            String collectStr = ModelCollectUtils.join(arrayList, "<#>");
            SharePreferenceUtils.put("getFavorite3", collectStr);
        } else {
            SharePreferenceUtils.put("getFavorite3", "");
        }
    }

}

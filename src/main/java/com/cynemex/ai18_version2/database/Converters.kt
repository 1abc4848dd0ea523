/*
 * Turns a tool's list of form fields into JSON array text and back, for the content column of
 * creationListInfo. contentToJson writes every field of each item. jsonToContent requires itemType
 * and title and reads the other keys leniently, so both seeded rows and rows rewritten by an
 * update go through the same reader.
 */
package com.cynemex.ai18_version2.database

import androidx.room.TypeConverter
import com.cynemex.ai18_version2.entity.CreationContentInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores CreationListInfo.content as a JSON array of objects keyed by the CreationContentInfo
 * field names, the same form as each tool's "content" in assets/creation_tools.json. Keys left out
 * read as false, 0 or null.
 */
class Converters {

    @TypeConverter
    fun contentToJson(content: List<CreationContentInfo>): String {
        val array = JSONArray()
        content.forEach {
            // org.json drops a key whose value is null. A null data or inputPrompt is therefore
            // written as a missing key, and jsonToContent reads that back as null.
            array.put(
                JSONObject()
                    .put("itemType", it.itemType)
                    .put("title", it.title)
                    .put("notNull", it.notNull)
                    .put("data", it.data?.let { data -> JSONArray(data) })
                    .put("inputPrompt", it.inputPrompt)
                    .put("showClearTextType2", it.showClearTextType2)
                    .put("showNumType2", it.showNumType2)
                    .put("maxType2", it.maxType2)
                    .put("showNumType3", it.showNumType3)
                    .put("maxType3", it.maxType3)
                    .put("spanCount", it.spanCount)
            )
        }
        // An empty list gives "[]".
        return array.toString()
    }

    @TypeConverter
    fun jsonToContent(json: String): List<CreationContentInfo> {
        // Text that is not a JSON array, or an item without itemType or title, throws
        // JSONException out of the row being read.
        val array = JSONArray(json)
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            CreationContentInfo().apply {
                itemType = item.getInt("itemType")
                title = item.getString("title")
                // The opt readers fill absent keys with defaults: {"itemType":1,"title":"Name"}
                // reads back with notNull false and maxType2, maxType3 and spanCount all 0.
                notNull = item.optBoolean("notNull")
                // A missing data key stays null, while an empty array gives an empty list.
                data = item.optJSONArray("data")?.let { data -> (0 until data.length()).map { data.getString(it) } }
                // has is used rather than optString because optString returns an empty string for
                // a missing key, and a null prompt would then not survive the round trip.
                inputPrompt = if (item.has("inputPrompt")) item.getString("inputPrompt") else null
                showClearTextType2 = item.optBoolean("showClearTextType2")
                showNumType2 = item.optBoolean("showNumType2")
                maxType2 = item.optInt("maxType2")
                showNumType3 = item.optBoolean("showNumType3")
                maxType3 = item.optInt("maxType3")
                spanCount = item.optInt("spanCount")
            }
        }
    }
}

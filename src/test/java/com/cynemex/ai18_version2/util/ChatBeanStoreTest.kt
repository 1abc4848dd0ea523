/*
 * Robolectric tests of three pieces of stored app data: the character list ChatBeanStore saves and
 * reads back, ListCacheConfig's favourites and company place, and ChatBeanStore.containsBlackWord.
 * The tests run under a plain Application, so the app's own startup does not run, and each test
 * that touches storage initialises it first itself.
 */
package com.cynemex.ai18_version2.util

import android.app.Application
import com.cynemex.ai18_version2.entity.AiChatBean
import com.cynemex.ai18_version2.entity.BrowseScenicSpotVOEntity
import com.cynemex.ai18_version2.entity.ListCacheConfig
import com.cynemex.ai18_version2.entity.PoiBean
import com.cynemex.ai18_version2.net.util.SharePreferenceUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBeanStoreTest {

    @Test
    fun builtInCharactersAreStoredOnceAndReadBackInOrder() {
        AppInitializer.init(RuntimeEnvironment.getApplication())
        // Nothing stored yet: HelpFragments seeds the defaults on this null.
        assertNull(ChatBeanStore.getAiChatBeans())
        val list = LinkedList<AiChatBean>()
        for (type in listOf("limuyao", "liubachao")) {
            list.add(AiChatBean().apply {
                name = "n-$type"; modelType = type; content = "c"; essentialinformation = "e"
                img = type; img2 = type + "2"; sex = "2"
            })
        }
        ChatBeanStore.saveChatBeanList(list)
        val read = ChatBeanStore.getAiChatBeans()!!
        assertEquals(listOf("limuyao", "liubachao"), read.map { it.modelType })
        assertEquals("n-liubachao", read[1].name)
        assertEquals("e", read[1].essentialinformation)
        assertEquals("liubachao2", read[1].img2)
    }

    @Test
    fun favouritesDeleteByTitleAndClearingTheCollectListKeepsTheCompany() {
        SharePreferenceUtils.init(RuntimeEnvironment.getApplication())
        ListCacheConfig.addFavorite3(BrowseScenicSpotVOEntity().apply { title = "西湖" })
        // A fresh entity that only shares the title still deletes the saved one, so deletion
        // matches by title, not by identity.
        assertTrue(ListCacheConfig.deleteFavorite3(BrowseScenicSpotVOEntity().apply { title = "西湖" }))
        assertTrue(ListCacheConfig.getFavorite3().isEmpty())

        ListCacheConfig.setCompanyPoi(PoiBean().apply { fromJSON(JSONObject("""{"name":"公司"}""")) })
        // Clearing the collect list must leave the separately stored company place in place.
        ListCacheConfig.clearFavorite(ListCacheConfig.TAG_COLLECT)
        assertEquals("公司", ListCacheConfig.getCompanyPoi()?.name)
    }

    @Test
    fun blackWordsMatchAnyListedWordButNotEmptyEntries() {
        // The list splits on the comma into 好 and 坏词; the text contains 坏词, so it matches.
        assertTrue(ChatBeanStore.containsBlackWord("这里有坏词语", "好,坏词"))
        // A full-width comma also separates entries, giving x and b; abc contains b.
        assertTrue(ChatBeanStore.containsBlackWord("abc", "x，b"))
        // The pieces are x, an empty one, y and a space; none occurs in abc, and the empty piece
        // must not match even though any text contains an empty string.
        assertFalse(ChatBeanStore.containsBlackWord("abc", "x,,y, "))
    }
}

/*
 * Tests the DAOs reached through DatabaseSingle against the tool list the database ships with. The
 * first test checks the prefilled tools, paging of chat rows by model type, finding an answer row,
 * and reading creation records by tool id. The second test checks the collect and history flags
 * and the ways records are deleted.
 */
package com.cynemex.ai18_version2.database

import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.database.entity.CreationRecordInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun toolsChatPagesAndCreationRecordsGoThroughTheDaos() = runBlocking {
        val db = DatabaseSingle.getInstance().db
        val app = RuntimeEnvironment.getApplication()

        // The shipped tools: every form field type, and an image for each card.
        val tools = db.creationListInfoDao().getAll()
        // All three itemType values must appear among the tools' fields; a tool set missing one
        // fails.
        assertEquals(setOf(1, 2, 3), tools.flatMap { it.content }.map { it.itemType }.toSet())
        // getIdentifier returns 0 for an unknown name, so each tool's image string must name a
        // real drawable.
        tools.forEach { assertNotEquals(it.image, 0, app.resources.getIdentifier(it.image, "drawable", app.packageName)) }
        // The second field of the first tool lists the four tone options in this order.
        assertEquals(listOf("正式", "活泼", "悬念", "自定义"), tools[0].content[1].data)

        // Chat rows paged back as ChatFragment does: the newest first, then the older page (a
        // negative offset reads from the start).
        val chat = db.chatInfoDao()
        // Five rows for model m with rising third arguments, plus one row for another model that
        // the m queries must not count.
        for (i in 1..5) chat.insert(ChatInfo("m", 1, i.toLong(), "", "q$i", false, 0, ""))
        chat.insert(ChatInfo("other", 1, 9, "", "x", false, 0, ""))
        val last = chat.getModelTypeLast("m").single()
        assertEquals("q5", last.content)
        assertEquals(5, chat.getModelTypeCount("m"))
        // Within a page the rows come back oldest first: q3 to q5 here, and q1, q2 from the next
        // call.
        assertEquals(listOf("q3", "q4", "q5"), chat.getInfoInModelTypePage("m", last.id, 3, 2).map { it.content })
        assertEquals(listOf("q1", "q2"), chat.getInfoInModelTypePage("m", last.id, 2, -1).map { it.content })
        // An answer row is found by its question (content) and its answer (content2).
        chat.insert(ChatInfo("s", 0, 10, "", "q", false, 2, "a"))
        assertEquals(listOf("a"), chat.getInfoInModelTypeAll4("q", "a").map { it.content2 })

        // A creation record stored and read back by its tool's id.
        val records = db.creationRecordInfoDao()
        // The record's first argument is the tool id that getInfoInTypeAll filters on; tools[0]
        // has no records, so its list is empty.
        records.insert(CreationRecordInfo(tools[1].id, tools[1].title, "请帮我生成", "答案", 1000L))
        val read = records.getInfoInTypeAll(tools[1].id).single()
        assertEquals("请帮我生成" to "答案", read.sendData to read.result)
        assertEquals(0, records.getInfoInTypeAll(tools[0].id).size)
    }

    @Test
    fun flagsSelectTheCollectAndHistoryListsAndRecordsDeleteByTimeOrTool() = runBlocking {
        val db = DatabaseSingle.getInstance().db
        val dao = db.creationListInfoDao()
        // Destructuring needs at least three shipped tools, or it throws.
        val (a, b, c) = dao.getAll()
        a.isCollect = true; a.collectTime = 1
        b.isCollect = true; b.collectTime = 2
        c.history = true; c.messageContent = "sent"; c.historyTime = 3
        // Both update overloads are exercised: the list form for a and b, and the single-row form
        // for c.
        dao.update(listOf(a, b))
        dao.update(c)
        // b has the larger collectTime and comes first, so the collect list is ordered newest
        // collect first.
        assertEquals(listOf(b.id, a.id), dao.getCollectList().map { it.id })
        // Only c has history set, so the history list holds just its row.
        assertEquals(listOf("sent"), dao.getHistoryList().map { it.messageContent })

        val records = db.creationRecordInfoDao()
        records.insert(CreationRecordInfo(c.id, c.title, "s1", "r1", 10L))
        records.insert(CreationRecordInfo(c.id, c.title, "s2", "r2", 20L))
        records.insert(CreationRecordInfo(a.id, a.title, "s3", "r3", 30L))
        // delete with a time removes only the 10L record; delete with c.id then removes the
        // remaining c rows but leaves a's.
        records.delete(10L)
        assertEquals(listOf("r2"), records.getInfoInTypeAll(c.id).map { it.result })
        records.delete(c.id)
        assertEquals(0, records.getInfoInTypeAll(c.id).size)
        assertEquals(1, records.getInfoInTypeAll(a.id).size)
        // deleteAll clears every record, whatever its tool.
        records.deleteAll()
        assertEquals(0, records.getInfoInTypeAll(a.id).size)
    }
}

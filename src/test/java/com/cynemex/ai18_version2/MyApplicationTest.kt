/*
 * Checks that the Robolectric application's start-up wired its helpers: MyApplication and Utils
 * return that instance, no one is logged in, AppInitializer keeps a value, and membership is on.
 */
package com.cynemex.ai18_version2

import com.blankj.utilcode.util.Utils
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.util.AppInitializer
import member.MemberUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun onCreateJoinsTheInitialisers() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApplication.getInstance())
        assertSame(app, Utils.getApp())
        assertFalse(CacheUtils.isLogin())
        // Writing and reading RiskTip back shows the store is initialised and keeps the Boolean;
        // an unset key would return the false default.
        AppInitializer.put("RiskTip", true)
        assertEquals(true, AppInitializer.getParam("RiskTip", false))
        // This passes when PAY_ENABLED is absent or true in the meta-data.
        assertTrue(MemberUtils.isPayEnabled())
    }
}

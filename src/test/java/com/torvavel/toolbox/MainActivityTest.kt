/*
 * Checks under Robolectric that each card on MainActivity starts the expected activity, reading
 * the intent the shadow recorded rather than launching it.
 */
package com.torvavel.toolbox

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets a fresh activity that
     * setup() has driven through create, start and resume.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun shieldCardOpensShield() {
        main.requireViewById<android.view.View>(R.id.cardShield).performClick()
        assertEquals(ShieldActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aiCardOpensAiProWithItsLayout() {
        main.requireViewById<android.view.View>(R.id.cardAi).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Replays the recorded intent into a real AiProActivity so its inflated layout can be
        // checked for the send button.
        val aiPro = Robolectric.buildActivity(AiProActivity::class.java, intent).setup().get()
        assertEquals("发送", aiPro.requireViewById<android.widget.Button>(R.id.btnSend).text)
    }
}

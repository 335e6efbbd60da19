/*
 * Drives ShieldActivity under Robolectric by setting permission and settings state through
 * shadows, then reading the status texts, toasts, recorded intents and services the activity
 * leaves behind. Most tests share one controller per test instance and start it through start(),
 * after arranging the state they need. When a test changes state later, it calls pause().resume()
 * so the activity reads its status again. The shake test runs ShieldOverlayService alone with a
 * shadow accelerometer. The last test binds the layout to an empty view to see which missing view
 * the binding reports.
 */
package com.torvavel.toolbox

import android.accessibilityservice.AccessibilityService
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Process
import android.provider.Settings
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.torvavel.toolbox.databinding.ActivityShieldBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShieldActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Not created yet: each test calls start() only once its permission state is in place, because
     * the activity shows that state as soon as it comes up.
     */
    private val controller = Robolectric.buildActivity(ShieldActivity::class.java)

    private fun start() = controller.setup().get()
    private fun ShieldActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()
    private fun ShieldActivity.click(id: Int) = requireViewById<TextView>(id).performClick()
    /**
     * Sets the usage-stats app op for this process's uid and package; MODE_DEFAULT reads as not
     * granted in the assertions below.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    @Test
    fun permissionStatusIsReadAgainOnReturn() {
        usageAccess(AppOpsManager.MODE_DEFAULT)
        val activity = start()
        assertEquals("悬浮窗权限：❌ 未授权", activity.text(R.id.tvOverlayPerm))
        assertEquals("无障碍权限：❌ 未授权", activity.text(R.id.tvAccessibilityPerm))
        assertEquals("使用情况访问：❌ 未授权", activity.text(R.id.tvUsagePerm))

        // Grants all three while the activity is already showing, so only a fresh read on resume
        // can change the texts.
        ShadowSettings.setCanDrawOverlays(true)
        // The user enables the accessibility service that the app declares.
        val service = app.packageManager.queryIntentServices(
            Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.packageName), 0)
            .single().serviceInfo
        // The enabled list holds flattened component names, so writing the one declared service
        // matches what the system stores when the user turns it on.
        Settings.Secure.putString(app.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(service.packageName, service.name).flattenToString())
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // pause().resume() does not run onStart, so passing here shows the statuses are read again
        // in onResume.
        controller.pause().resume()
        assertEquals("悬浮窗权限：✅ 已授权", activity.text(R.id.tvOverlayPerm))
        assertEquals("无障碍权限：✅ 已授权", activity.text(R.id.tvAccessibilityPerm))
        assertEquals("使用情况访问：✅ 已授权", activity.text(R.id.tvUsagePerm))
    }

    @Test
    fun requestPermissionsOpensOnlyTheMissingScreens() {
        // Overlay is granted and usage access is not, while accessibility starts off, so exactly
        // two settings screens are expected and no overlay screen.
        ShadowSettings.setCanDrawOverlays(true)
        usageAccess(AppOpsManager.MODE_DEFAULT)
        val activity = start()
        activity.click(R.id.btnRequestPerms)
        val shadow = shadowOf(activity)
        // Robolectric hands back the last started screen first: the one on top.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadow.nextStartedActivity.action)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadow.nextStartedActivity.action)
        // Null here proves no third screen was started.
        assertNull(shadow.nextStartedActivity)
    }

    @Test
    fun shakeSwitchIsRefusedWithoutOverlayPermission() {
        // Overlay permission stays at its default, which the first test shows reads as not
        // granted.
        val activity = start()
        activity.click(R.id.swShake)
        assertEquals("请先授权悬浮窗权限", ShadowToast.getTextOfLatestToast())
        // The refusal also unchecks the switch and records no service start.
        assertFalse(activity.requireViewById<SwitchCompat>(R.id.swShake).isChecked)
        assertEquals("护盾状态：未启动", activity.text(R.id.tvShieldStatus))
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun shakeSwitchStartsAndStopsTheShieldService() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = start()
        // With overlay granted, turning the switch on starts the service, and the status text
        // matches that service's notification title.
        activity.click(R.id.swShake)
        assertEquals("护盾状态：已启动（摇一摇急救）", activity.text(R.id.tvShieldStatus))
        assertEquals(ShieldOverlayService::class.java.name,
            shadowOf(app).nextStartedService.component!!.className)

        // A second click turns the switch off and stops the same service.
        activity.click(R.id.swShake)
        assertEquals("护盾状态：未启动", activity.text(R.id.tvShieldStatus))
        assertEquals(ShieldOverlayService::class.java.name,
            shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun shakeBringsShieldToFront() {
        // Robolectric's sensor manager has no accelerometer until one is added; without it the
        // service's onCreate registers no listener and the events below would reach nothing.
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val shield = Robolectric.buildService(ShieldOverlayService::class.java).create()
            .startCommand(0, 1)
        val service = shield.get()
        // startCommand runs onStartCommand, which posts the foreground notification.
        assertNotNull(shadowOf(service).lastForegroundNotification)

        fun feel(vararg values: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, values).build())
        // At rest the magnitude is exactly one g, under the 2.5 g threshold, so no activity
        // starts.
        feel(0f, 0f, SensorManager.GRAVITY_EARTH)
        assertNull(shadowOf(app).nextStartedActivity)
        // Worked example: sqrt(30² + 5² + 9.81²) ≈ sqrt(1021.2) ≈ 31.96, about 3.26 g, so the
        // service starts ShieldActivity; NEW_TASK is needed because a service has no task of its
        // own.
        feel(30f, 5f, SensorManager.GRAVITY_EARTH)
        val rescue = shadowOf(app).nextStartedActivity
        assertEquals(ShieldActivity::class.java.name, rescue.component!!.className)
        assertTrue(rescue.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // destroy() runs onDestroy, which has to unregister the listener or the sensor would keep
        // calling a destroyed service.
        shield.destroy()
        assertFalse(shadowOf(sensorManager).hasListener(service))
    }

    @Test
    fun detectionSwitchesToastTheirState() {
        val activity = start()
        // Each click flips the switch, and its toast reports the new state: first on, then off.
        activity.click(R.id.swDetect)
        assertEquals("实时威胁检测已开启", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.swDetect)
        assertEquals("实时威胁检测已关闭", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.swPermission)
        assertEquals("高危权限监控已开启", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scanFlagsOnlyPackagesWithDangerKeywords() {
        val activity = start()
        // Before any extra packages are installed, the scan reports no threat.
        activity.click(R.id.btnScan)
        assertTrue(activity.text(R.id.tvThreatList).contains("✅ 未发现高危威胁应用"))

        // Only the second name should be flagged; its keywords are reported in lower case although
        // the name has capitals, so matching ignores case.
        for (name in listOf("com.example.notes", "com.Evil.ScreenLocker")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        activity.click(R.id.btnScan)
        val list = activity.text(R.id.tvThreatList)
        assertTrue(list.contains(
            "包名：com.Evil.ScreenLocker\n   命中关键词：lock, screenlock, locker"))
        assertFalse(list.contains("com.example.notes"))
        // The summary counts only flagged packages and ends the list text with a newline.
        assertTrue(list.endsWith("⚠️ 共发现 1 个高危应用\n"))
    }

    @Test
    fun shizukuGuideAndWirelessDebuggingStatus() {
        val activity = start()
        // With the global adb_wifi_enabled setting unset, wireless debugging reads as off.
        assertEquals("无线调试：❌ 未开启", activity.text(R.id.tvWirelessAdbStatus))
        activity.click(R.id.btnStartShizuku)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("📱 Shizuku 启动引导"))

        // Setting the global flag to 1 and then resuming turns the status on, so this status is
        // read again in onResume too.
        Settings.Global.putInt(app.contentResolver, "adb_wifi_enabled", 1)
        controller.pause().resume()
        assertEquals("无线调试：✅ 已开启", activity.text(R.id.tvWirelessAdbStatus))
    }

    @Test
    fun enableWirelessDebuggingRunsTheSettingsCommand() {
        // The file named by SETTINGS_FILE is deleted first, so after the click it holds only this
        // click's write: a single key=value line.
        val store = File(System.getenv("SETTINGS_FILE")).apply { delete() }
        start().click(R.id.btnEnableWirelessAdb)
        assertEquals("✅ 无线调试已开启！", ShadowToast.getTextOfLatestToast())
        assertEquals("adb_wifi_enabled=1\n", store.readText())
    }

    @Test
    fun bindingNamesTheFirstMissingView() {
        // Binding an empty ScrollView fails at the first required view it looks up, and the
        // message names btnEnableWirelessAdb, so the binding checks that view first.
        val error = assertThrows(NullPointerException::class.java) {
            ActivityShieldBinding.bind(ScrollView(app))
        }
        assertEquals(
            "Missing required view with ID: com.torvavel.toolbox:id/btnEnableWirelessAdb",
            error.message)
    }
}

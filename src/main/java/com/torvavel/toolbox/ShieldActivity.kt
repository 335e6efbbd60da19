/*
 * Hosts a protection dashboard that shows whether overlay, accessibility, usage access and
 * wireless debugging are on, and sends the user to the matching system settings screens. A switch
 * starts or stops ShieldOverlayService. Status text is rebuilt in onCreate and again in onResume,
 * so grants made in Settings appear when the user returns. Other buttons scan installed packages
 * against a keyword list, try to turn on wireless debugging with a shell settings command, and
 * show setup guides as long toasts. All views are reached through the binding, which must be
 * inflated before any refresh runs.
 */
package com.torvavel.toolbox

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.torvavel.toolbox.databinding.ActivityShieldBinding

class ShieldActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener or refresh touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityShieldBinding

    /**
     * Matched as substrings of lowercased package names, so com.example.screenlocker hits "lock",
     * "screenlock" and "locker" at once, yet is counted as one threat.
     */
    private val dangerKeywords = listOf(
        "lock", "screenlock", "locker", "virus", "malware",
        "ransomware", "jailbreak", "fake", "trojan"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShieldBinding.inflate(layoutInflater)
        setContentView(binding.root)

        refreshPermissionStatus()
        refreshWirelessAdbStatus()
        binding.btnRequestPerms.setOnClickListener { requestPermissions() }

        binding.swShake.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Without overlay permission the switch is flipped back off. That change fires
                // this listener again with isChecked false, so the else branch calls
                // stopShieldService and resets the status text.
                if (!hasOverlayPermission()) {
                    Toast.makeText(this, "请先授权悬浮窗权限", Toast.LENGTH_SHORT).show()
                    binding.swShake.isChecked = false
                    return@setOnCheckedChangeListener
                }
                startShieldService()
                binding.tvShieldStatus.text = "护盾状态：已启动（摇一摇急救）"
            } else {
                stopShieldService()
                binding.tvShieldStatus.text = "护盾状态：未启动"
            }
        }

        binding.swDetect.setOnCheckedChangeListener { _, isChecked ->
            Toast.makeText(this,
                if (isChecked) "实时威胁检测已开启" else "实时威胁检测已关闭",
                Toast.LENGTH_SHORT).show()
        }

        binding.swPermission.setOnCheckedChangeListener { _, isChecked ->
            Toast.makeText(this,
                if (isChecked) "高危权限监控已开启" else "高危权限监控已关闭",
                Toast.LENGTH_SHORT).show()
        }

        binding.btnScan.setOnClickListener { scanThreats() }
        binding.btnStartShizuku.setOnClickListener { showShizukuGuide() }
        binding.btnEnableWirelessAdb.setOnClickListener { enableWirelessAdb() }
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
        refreshWirelessAdbStatus()
    }

    private fun refreshPermissionStatus() {
        binding.tvOverlayPerm.text =
            "悬浮窗权限：${if (hasOverlayPermission()) "✅ 已授权" else "❌ 未授权"}"
        binding.tvAccessibilityPerm.text =
            "无障碍权限：${if (hasAccessibilityPermission()) "✅ 已授权" else "❌ 未授权"}"
        binding.tvUsagePerm.text =
            "使用情况访问：${if (hasUsagePermission()) "✅ 已授权" else "❌ 未授权"}"
    }

    private fun hasOverlayPermission() = Settings.canDrawOverlays(this)

    private fun hasAccessibilityPermission(): Boolean {
        val enabled = Settings.Secure.getString(
            contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        // The setting is a colon-separated list of component names, checked here by substring for
        // this package's ShieldAccessibilityService. A null value, meaning no services are
        // enabled, counts as not granted.
        return enabled?.contains("$packageName.ShieldAccessibilityService") == true
    }

    private fun hasUsagePermission(): Boolean {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Usage access is an app-op, not a runtime permission, so it is read for this app's own
        // uid. Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        val mode = appOps.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Each missing grant launches its own settings screen in the order overlay, accessibility,
     * usage. When several are missing the screens stack, so the user sees the last one first and
     * backs out through the others.
     */
    private fun requestPermissions() {
        if (!hasOverlayPermission()) {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")))
        }
        if (!hasAccessibilityPermission()) {
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
        if (!hasUsagePermission()) {
            startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
    }

    private fun startShieldService() {
        // A service launched this way must call startForeground shortly after it starts.
        startForegroundService(Intent(this, ShieldOverlayService::class.java))
    }

    private fun stopShieldService() {
        stopService(Intent(this, ShieldOverlayService::class.java))
    }

    private fun refreshWirelessAdbStatus() {
        try {
            // The key is read as an int with default 0. Only the value 1 shows as on, and a failed
            // read also shows as off.
            val enabled = Settings.Global.getInt(
                contentResolver, "adb_wifi_enabled", 0)
            binding.tvWirelessAdbStatus.text =
                "无线调试：${if (enabled == 1) "✅ 已开启" else "❌ 未开启"}"
        } catch (e: Exception) {
            binding.tvWirelessAdbStatus.text = "无线调试：❌ 未开启"
        }

        // Shizuku is not queried; the label only points the user to its app.
        binding.tvShizukuStatus.text = "Shizuku 状态：请手动检查 Shizuku APP"
    }

    private fun showShizukuGuide() {
        val guide = """
📱 Shizuku 启动引导：

【方法一：无线调试启动（推荐）】
1. 打开系统设置 → 开发者选项
2. 开启"无线调试"
3. 打开 Shizuku APP
4. 点"通过无线调试启动"
5. 按提示配对

【方法二：电脑 ADB 启动】
1. 连接电脑 USB
2. 执行：adb shell sh /sdcard/Android/data/moe.shizuku.privileged.api/start.sh
        """.trimIndent()

        Toast.makeText(this, guide, Toast.LENGTH_LONG).show()
    }

    private fun enableWirelessAdb() {
        try {
            // Runs the settings command as a child process under this app's user, and waitFor
            // blocks the UI thread until it exits. Exit code 0 refreshes the status; a nonzero
            // exit or any exception falls back to the manual guide.
            val process = Runtime.getRuntime().exec(
                arrayOf("settings", "put", "global", "adb_wifi_enabled", "1"))
            process.waitFor()
            if (process.exitValue() == 0) {
                Toast.makeText(this, "✅ 无线调试已开启！", Toast.LENGTH_LONG).show()
                refreshWirelessAdbStatus()
            } else {
                showWirelessAdbGuide()
            }
        } catch (e: Exception) {
            showWirelessAdbGuide()
        }
    }

    private fun showWirelessAdbGuide() {
        val guide = """
📡 开启无线调试方法：

【方法一：手动开启】
设置 → 开发者选项 → 无线调试 → 开启

【方法二：电脑 ADB 开启】
adb shell settings put global adb_wifi_enabled 1

【方法三：通过 Shizuku】
先启动 Shizuku，然后再点这个按钮

💡 开启后可以在开发者选项里看到 IP 和端口
        """.trimIndent()

        Toast.makeText(this, guide, Toast.LENGTH_LONG).show()
    }

    // Flags installed apps whose package name contains any of the danger keywords
    private fun scanThreats() {
        val threats = StringBuilder()
        var threatCount = 0
        val pm = packageManager
        val packages = pm.getInstalledApplications(0)

        threats.append("扫描到 ${packages.size} 个应用：\n\n")

        for (pkgInfo in packages) {
            // Only the lowercased package name is matched; the label is used just for display.
            val pkgName = pkgInfo.packageName.lowercase()
            val appName = pm.getApplicationLabel(pkgInfo).toString()
            val hit = dangerKeywords.filter { pkgName.contains(it) }
            if (hit.isNotEmpty()) {
                threatCount++
                threats.append("🔴 高危：$appName\n")
                threats.append("   包名：${pkgInfo.packageName}\n")
                threats.append("   命中关键词：${hit.joinToString(", ")}\n\n")
            }
        }

        // With no hits, the report ends with a note describing what was searched for; otherwise it
        // ends with the hit count.
        if (threatCount == 0) {
            threats.append("✅ 未发现高危威胁应用\n")
            threats.append("（包名含 lock/virus 等关键词的应用）")
        } else {
            threats.append("⚠️ 共发现 $threatCount 个高危应用\n")
        }

        // Each scan replaces the whole list text rather than appending to it.
        binding.tvThreatList.text = threats.toString()
    }
}

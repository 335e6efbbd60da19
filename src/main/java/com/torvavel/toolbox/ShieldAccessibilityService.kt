package com.torvavel.toolbox

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/**
 * The service that ShieldActivity's accessibility status looks for; the user enables it in
 * Settings.
 */
class ShieldAccessibilityService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}
}

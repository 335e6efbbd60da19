/*
 * Shows a screen built entirely from the generated binding for its layout; no listeners or data
 * are attached to its views here.
 */
package com.torvavel.toolbox

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvavel.toolbox.databinding.ActivityAiProBinding

class AiProActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAiProBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiProBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

/*
 * Acts as a menu: it inflates its layout through view binding, then gives each of two cards a
 * click listener that opens its own activity.
 */
package com.torvavel.toolbox

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvavel.toolbox.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each click starts the target activity with a plain explicit intent that carries no
        // extras.
        binding.cardShield.setOnClickListener {
            startActivity(Intent(this, ShieldActivity::class.java))
        }
        binding.cardAi.setOnClickListener {
            startActivity(Intent(this, AiProActivity::class.java))
        }
    }
}

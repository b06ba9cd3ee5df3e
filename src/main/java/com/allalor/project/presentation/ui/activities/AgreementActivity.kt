/*
 * Shows the user agreement and sends the user on to sign-in or registration once it is accepted.
 * It also has a large-print mode, switched through the "isResize" preference. Acceptance is stored
 * under "agreement_accepted", and checkPermission reads it at the end of onCreate, so a user who
 * has already accepted passes straight through. The "firstStart" preference picks where the user
 * goes. Each change of print mode writes the preference and recreates the activity, and
 * setVisionMode applies the stored mode again on every creation.
 */
package com.allalor.project.presentation.ui.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.vision.VisionEvent
import com.allalor.project.databinding.ActivityAgreementBinding
import com.allalor.project.domain.entities.ExtraKey

import ru.nlpproject.omnio.R

class AgreementActivity : DaggerInternetActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement)
        // The menu does not exist yet at this point, so only the views change here;
        // onCreateOptionsMenu calls this again to show or hide the resize menu item.
        setVisionMode()
        // Nothing in this class writes "firstStart"; when it is absent the default true sends the
        // user to registration instead of sign-in.
        isFirstAppStart = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            "firstStart", true
        )
        binding?.apply {
            btnAcceptAgreemnt.setOnClickListener {
                    saveAgreementAccepted(true)
                    if (!isFirstAppStart) {
                        val intent = Intent(this@AgreementActivity, SigninActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@AgreementActivity, RegistrationActivity::class.java).apply {
                            putExtra(ExtraKey.USE_REGISTRATION.name, true)
                        }
                        startActivity(intent)
                    }
                    // Finishing removes the agreement from the back stack, so back from sign-in or
                    // registration does not come back here.
                    finish()

            }
            btnQuitAgreement.setOnClickListener {
                    finish()
            }
            toNormalMode.setOnClickListener {
                val baseContext = baseContext
                Metrics.send(baseContext, VisionEvent.DISCLAIMER_TURN_ON)
                // Clearing the stored acceptance keeps checkPermission in the recreated activity
                // from skipping straight past the agreement.
                saveAgreementAccepted(false)
                PreferenceManager.getDefaultSharedPreferences(this@AgreementActivity).edit()
                    .putBoolean("isResize", false).apply()
                recreate()
            }
        }
        // This runs after the listeners are set; if acceptance is already stored, it forwards and
        // finishes before the user can interact with the screen.
        checkPermission()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.resize_menu, menu)
        topMenu = menu
        setVisionMode()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.nav_resize){
            val baseContext = baseContext
            Metrics.send(baseContext, VisionEvent.DISCLAIMER_TURN_ON)
            // The stored flag is negated, so each tap flips the mode: false (or absent) becomes
            // true and true becomes false.
            val isResize = !PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("isResize", false)
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putBoolean("isResize", isResize)
            editor.apply()
            recreate()
        }
        return super.onOptionsItemSelected(item)
    }


    private var binding: ActivityAgreementBinding? = null

    private var isFirstAppStart = false

    private var topMenu: Menu? = null

    fun saveAgreementAccepted(isAccepted: Boolean){
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreferences.edit()
        editor.putBoolean("agreement_accepted", isAccepted)
        editor.apply()
    }

    fun checkPermission(){
        // The permission state is queried, but the result is not used
        ContextCompat.checkSelfPermission(
            baseContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val isAgreementAccepted = sharedPreferences.getBoolean("agreement_accepted", false)
        if (isAgreementAccepted) {
            if (!isFirstAppStart) {
                val intent = Intent(this, SigninActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, RegistrationActivity::class.java).apply {
                    putExtra(ExtraKey.USE_REGISTRATION.name, true)
                }
                startActivity(intent)
            }
            finish()
        }
    }

    /**
     * Large mode shows the toNormalMode control and hides the agreement image and the resize menu
     * item; normal mode does the reverse. Nothing happens while binding is still null, and the
     * menu item is skipped until topMenu has been set.
     */
    fun setVisionMode() {
        binding?.let { binding ->
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            val isResize =  sharedPreferences.getBoolean("isResize", false)
            if(isResize){
                binding.toNormalMode.visibility = View.VISIBLE
                binding.ivAgreement.visibility = View.GONE
                topMenu?.findItem(R.id.nav_resize)?.isVisible = false
            } else {
                topMenu?.findItem(R.id.nav_resize)?.isVisible = true
                binding.ivAgreement.visibility = View.VISIBLE
                binding.toNormalMode.visibility = View.GONE
            }
        }
    }
}

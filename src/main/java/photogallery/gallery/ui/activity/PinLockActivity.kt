package photogallery.gallery.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import photogallery.gallery.R
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityPinLockBinding
import photogallery.gallery.utils.SharePrefUtils

/**
 * Sets a new four-digit PIN: it is entered twice and then stored as "PassWord". Started with
 * "type" = "newpassword" from the vault lock screen, "forgotpassword" after the security answer,
 * or with FROM_FULL_SCREEN when the viewer hides a photo. The first and the last go on to the
 * security question.
 */
class PinLockActivity : BaseActivity<ActivityPinLockBinding>(ActivityPinLockBinding::inflate), View.OnClickListener {

    private var enteredPin = ArrayList<Int>()
    // The first entry, kept until the second one is compared with it.
    private var firstPin: String? = null
    private var type: String? = null
    private var fromFullScreen = false

    /**
     * The viewer waits for RESULT_OK and then reads "IsSecuritySet" itself; the lock screen gets
     * the vault's result (FROM_PRIVATE) along with it.
     */
    private val securityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                Constants.Gallery.setLockResultReady(true)
                setResult(RESULT_OK, result.data)
            }
            finish()
        }

    override fun initViews() {
        type = intent.getStringExtra("type")
        fromFullScreen = intent.getBooleanExtra("FROM_FULL_SCREEN", false)

        binding.keypadLayout.visibility = View.VISIBLE
        // No "forgot" link and no "set PIN" button while a PIN is being set.
        binding.statusText.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.helpText.text = getString(R.string.vault_pin_new)

        binding.digitOneText.setOnClickListener(this)
        binding.digitTwoText.setOnClickListener(this)
        binding.digitThreeText.setOnClickListener(this)
        binding.digitFourText.setOnClickListener(this)
        binding.digitFiveText.setOnClickListener(this)
        binding.digitSixText.setOnClickListener(this)
        binding.digitSevenText.setOnClickListener(this)
        binding.digitEightText.setOnClickListener(this)
        binding.digitNineText.setOnClickListener(this)
        binding.digitZeroText.setOnClickListener(this)
        binding.backspaceIcon.setOnClickListener(this)
        binding.fingerprintIcon.setOnClickListener(this)

        updateDots()
    }

    private fun updateDots() {
        val dots = listOf(binding.dotTwo, binding.dotFour, binding.dotThree, binding.dotOne)
        for (i in dots.indices) {
            dots[i].background = ContextCompat.getDrawable(this, if (i < enteredPin.size) R.drawable.X else R.drawable.Y)
        }
    }

    private fun addDigit(digit: Int) {
        if (enteredPin.size > 3) return
        enteredPin.add(digit)
        updateDots()
        if (enteredPin.size > 3) {
            onPinEntered(enteredPin.joinToString(""))
        }
    }

    private fun onPinEntered(pin: String) {
        enteredPin = ArrayList()
        updateDots()
        val first = firstPin
        if (first == null) {
            firstPin = pin
            binding.helpText.text = getString(R.string.vault_pin_confirm)
        } else if (first == pin) {
            SharePrefUtils.putString("PassWord", pin)
            Toast.makeText(this, getString(R.string.vault_pin_saved), Toast.LENGTH_SHORT).show()
            when {
                fromFullScreen -> securityLauncher.launch(
                    Intent(this, SecurityQuestionActivity::class.java).putExtra("set_secure_pin", true)
                )
                // The question and answer already exist; the lock screen below asks for the new PIN.
                type == "forgotpassword" -> finish()
                // Without set_secure_pin the question screen goes on to the vault; its result
                // (the vault's) is handed back to the lock screen.
                else -> securityLauncher.launch(Intent(this, SecurityQuestionActivity::class.java))
            }
        } else {
            firstPin = null
            binding.helpText.text = getString(R.string.vault_pin_new)
            Toast.makeText(this, getString(R.string.vault_pin_mismatch), Toast.LENGTH_LONG).show()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.Q -> if (enteredPin.isNotEmpty()) {
                enteredPin.removeAt(enteredPin.size - 1)
                updateDots()
            }
            R.id.D -> onBackPressedDispatcher.onBackPressed()
            else -> addDigit((v.tag as String).toInt())
        }
    }
}

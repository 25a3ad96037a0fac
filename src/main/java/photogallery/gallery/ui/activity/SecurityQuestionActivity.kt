/*
 * Collects a security question and answer and stores them through SharePrefUtils under the keys
 * FavQuestion, SavedAnswer and IsSecuritySet. A submit click saves the checked radio button's text
 * as the question. saveSecurityQuestion then checks both values, stores the answer and the flag,
 * and picks the next step from the set_secure_pin extra. With that extra true the activity returns
 * RESULT_OK at once; otherwise it opens HidePhotoActivity and passes that screen's OK result and
 * data back to its own caller. Back returns RESULT_OK whether or not anything was saved.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import photogallery.gallery.R
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivitySecurityQuestionBinding
import photogallery.gallery.ui.fragment.vault.HidePhotoActivity
import photogallery.gallery.utils.SharePrefUtils

class SecurityQuestionActivity :
    BaseActivity<ActivitySecurityQuestionBinding>(ActivitySecurityQuestionBinding::inflate) {

    /**
     * Read once in initData; true means return straight to the caller after saving instead of
     * opening HidePhotoActivity.
     */
    private var setSecurePin = false

    override fun initViews() {
        setContentView(binding.root)
        initData()
        binding.apply {
            submitButton.setOnClickListener {
                if (answerField.text.isEmpty()) {
                    Toast.makeText(applicationContext, getString(R.string.p), Toast.LENGTH_LONG)
                        .show()
                } else {
                    // The question comes from the checked button's label and is stored first,
                    // because saveSecurityQuestion reads it back from preferences.
                    val button: RadioButton = findViewById<RadioButton>(radioGroup.checkedRadioButtonId)!!
                    SharePrefUtils.saveString("FavQuestion", button.text.toString())
                    saveSecurityQuestion()
                }
            }
            // Routed through the dispatcher so the callback registered in initData handles it.
            imageView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    private fun initData() {
        setSecurePin = intent.getBooleanExtra("set_secure_pin", false)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Registered as a field initializer so it exists before the activity starts; a result other
     * than RESULT_OK leaves this screen open.
     */
    private var hidePhotoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                setResult(RESULT_OK, data)
                finish()
            }
        }

    fun saveSecurityQuestion() {
        try {
            // An empty stored question stops here, so no answer or flag is written.
            if (SharePrefUtils.getString("FavQuestion", "").isEmpty()) {
                Toast.makeText(
                    applicationContext, resources.getString(R.string.q0), Toast.LENGTH_SHORT
                ).show()
            } else if (binding.answerField.text.isNotEmpty()) {
                SharePrefUtils.saveString("SavedAnswer", binding.answerField.text.toString())
                Toast.makeText(
                    applicationContext, resources.getString(R.string.A0), Toast.LENGTH_SHORT
                ).show()
                SharePrefUtils.saveBoolean("IsSecuritySet", true)
                if (setSecurePin){
                    setResult(RESULT_OK)
                    finish()
                }else{
                    hidePhotoLauncher.launch(Intent(this, HidePhotoActivity::class.java))
                }
            } else {
                Toast.makeText(applicationContext, getString(R.string.p), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

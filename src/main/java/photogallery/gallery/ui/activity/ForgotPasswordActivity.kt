/*
 * Recovers access with a security answer. It shows the stored question and compares the typed
 * answer with SavedAnswer. A match opens PinLockActivity in forgotpassword mode and closes this
 * screen; a mismatch vibrates and shows a toast.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.os.Vibrator
import android.widget.Toast
import photogallery.gallery.R
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityForgotPasswordBinding
import photogallery.gallery.utils.SharePrefUtils

class ForgotPasswordActivity : BaseActivity<ActivityForgotPasswordBinding>(ActivityForgotPasswordBinding::inflate) {

    override fun initViews() {
        binding.firstTextView.text = SharePrefUtils.getString("FavQuestion", "")

        binding.imageView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.button.setOnClickListener {
            // Empty input gets its own message and is never compared.
            if (binding.editText.text.length == 0) {
                Toast.makeText(this, getString(R.string.p), Toast.LENGTH_SHORT).show()
            } else {
                // The comparison ignores case, so "Blue" matches a saved "blue".
                if (binding.editText.text.toString().equals(SharePrefUtils.getString("SavedAnswer", ""), ignoreCase = true)) {
                    val i = Intent(this, PinLockActivity::class.java)
                    i.putExtra("type", "forgotpassword")
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                    finish()
                } else {
                    val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // Vibrates for 200 milliseconds.
                    v.vibrate(200)
                    Toast.makeText(this, resources.getString(R.string.q), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}

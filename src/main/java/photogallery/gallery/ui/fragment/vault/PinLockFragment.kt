/*
 * Gates a protected screen behind a four-digit PIN entered on an on-screen keypad. Taps reach
 * onClick, which parses each digit view's tag and feeds addDigit; the digits build up in
 * enteredPin, and updateDots mirrors the count in four indicator views. Once four digits are held
 * they are joined and compared with the stored password. A match launches HidePhotoActivity
 * through resultLauncher, while a miss vibrates, shows a message and clears the entry. When a
 * launched activity returns RESULT_OK, this screen returns RESULT_OK too and finishes. initViews
 * must run first, since it sets context and creates enteredPin.
 */
package photogallery.gallery.ui.fragment.vault

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import photogallery.gallery.R
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityPinLockBinding
import photogallery.gallery.ui.activity.ForgotPasswordActivity
import photogallery.gallery.ui.activity.PinLockActivity
import photogallery.gallery.utils.SharePrefUtils

class PinLockFragment: BaseActivity<ActivityPinLockBinding>(ActivityPinLockBinding::inflate),View.OnClickListener {

    /**
     * Digits typed so far, in tap order. It is null until setupViews runs, and resetPin replaces
     * it with a new empty list rather than clearing it.
     */
    private var enteredPin: ArrayList<Int>? = null
    /**
     * Set to this activity in initViews; addDigit and the forgot-password branch of onClick read
     * it, so they rely on initViews having run.
     */
    var context: Context?= null

    /**
     * Registered as a property initializer, before the activity starts, as
     * registerForActivityResult requires. Both launches in this class use it, so either launched
     * activity returning RESULT_OK makes this screen finish.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            Log.d("TAG", "result : $result")
            if (result.resultCode == Activity.RESULT_OK) {
                // The FROM_PRIVATE extra is the only data handed back to whoever started this
                // screen.
                val intent = Intent().apply {
                    putExtra("FROM_PRIVATE", true)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    override fun initViews() {
        context = this
        setupViews()
    }

    /**
     * Drops the newest digit and redraws the dots. With one digit or none it resets instead, which
     * also leaves a fresh empty list.
     */
    private fun removeLastDigit() {
        if (this!!.enteredPin!!.size > 1) {
            this!!.enteredPin!!.removeAt(this!!.enteredPin!!.size - 1)
            updateDots(this!!.enteredPin!!)
        } else {
            resetPin()
        }
    }

    private fun setupViews() {

        // The keypad is shown only when the IsSecuritySet flag is true and a non-empty PassWord is
        // stored; otherwise it is hidden and no PIN can be typed.
        if (!(SharePrefUtils.getBoolean("IsSecuritySet",false)&&!SharePrefUtils.getString("PassWord","").equals(""))){
            binding.keypadLayout.visibility = View.GONE
        }else{
            binding.keypadLayout.visibility = View.VISIBLE
        }

        enteredPin = ArrayList()

        // statusText is wired to the same onClick handler as the keypad.
        binding.statusText.apply {
            setOnClickListener(this@PinLockFragment)
            visibility = View.VISIBLE
        }
        binding.digitTwoText.setOnClickListener(this)
        binding.digitThreeText.setOnClickListener(this)
        binding.digitFourText.setOnClickListener(this)
        binding.digitFiveText.setOnClickListener(this)
        binding.digitSixText.setOnClickListener(this)
        binding.digitSevenText.setOnClickListener(this)
        binding.digitEightText.setOnClickListener(this)
        binding.digitNineText.setOnClickListener(this)
        binding.digitZeroText.setOnClickListener(this)
        binding.digitOneText.setOnClickListener(this)
        binding.backspaceIcon.setOnClickListener(this)
        binding.fingerprintIcon.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)

        // Draws all four dots unfilled, since the list was just created empty.
        updateDots(enteredPin!!)
    }

    /**
     * Joins the digits without separators, so leading zeros survive; for example [0, 4, 1, 7]
     * becomes "0417".
     */
    fun digitsToString(digits: ArrayList<Int>): String {
        val builder = StringBuilder()
        for (digit in digits) {
            builder.append(digit)
        }
        return builder.toString()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setDotBackground(dot: View?, isFilled: Boolean) {
        if (isFilled) {
            dot?.background = ContextCompat.getDrawable(this, R.drawable.X)
        } else {
            dot?.background = ContextCompat.getDrawable(this, R.drawable.Y)
        }
    }

    /**
     * Dots fill in the order dotTwo, dotFour, dotThree, dotOne. For example, with 2 digits dotTwo
     * and dotFour get the isFilled=true drawable and the other two get the other drawable. A size
     * above 4 matches no branch and leaves the dots as they were.
     */
    fun updateDots(enteredPin: ArrayList<Int>) {
        binding.apply {
            when {
                enteredPin.size <= 0 -> {
                    setDotBackground(dotTwo, false)
                    setDotBackground(dotFour, false)
                    setDotBackground(dotThree, false)
                    setDotBackground(dotOne, false)
                }

                enteredPin.size == 1 -> {
                    setDotBackground(dotTwo, true)
                    setDotBackground(dotFour, false)
                    setDotBackground(dotThree, false)
                    setDotBackground(dotOne, false)
                }

                enteredPin.size == 2 -> {
                    setDotBackground(dotTwo, true)
                    setDotBackground(dotFour, true)
                    setDotBackground(dotThree, false)
                    setDotBackground(dotOne, false)
                }

                enteredPin.size == 3 -> {
                    setDotBackground(dotTwo, true)
                    setDotBackground(dotFour, true)
                    setDotBackground(dotThree, true)
                    setDotBackground(dotOne, false)
                }

                enteredPin.size == 4 -> {
                    setDotBackground(dotTwo, true)
                    setDotBackground(dotFour, true)
                    setDotBackground(dotThree, true)
                    setDotBackground(dotOne, true)
                }
            }
        }
    }

    /**
     * Replaces enteredPin with a new list and clears all four dots at once.
     */
    fun resetPin() {
        binding.apply {
            enteredPin = ArrayList()
            setDotBackground(dotTwo, false)
            setDotBackground(dotFour, false)
            setDotBackground(dotThree, false)
            setDotBackground(dotOne, false)
        }
    }

    /**
     * Appends the digit and redraws the dots, then checks the PIN once at least four digits are
     * held.
     */
    fun addDigit(digit: Int) {
            enteredPin?.add(digit)
            updateDots(enteredPin!!)
            if (enteredPin!!.size > 3) {
                // Compares case-insensitively against the joined digits; for example, with a
                // stored PassWord of "1234", the taps 1, 2, 3, 4 match.
                if (SharePrefUtils.getString("PassWord","").equals(digitsToString(enteredPin!!), true)){
                    // The list is reset right after launching, so returning to this screen finds
                    // an empty entry.
                    resultLauncher.launch(
                        Intent(this, HidePhotoActivity::class.java).putExtra("from_home", true))
                    resetPin()
                }else{
                    // Vibrates for 200 milliseconds and shows a message. The reset is posted to
                    // the main looper with the same 200 ms delay, so the fourth dot stays filled
                    // briefly before clearing.
                    val v = context!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    v.vibrate(200)
                    Toast.makeText(context, resources.getString(R.string.r), Toast.LENGTH_LONG).show()
                    Handler(Looper.getMainLooper()).postDelayed({
                        resetPin()
                    }, 200)
                }
            }
    }


    /**
     * Ten branches read the clicked view's tag as a String and parse it to the digit, so those
     * views need numeric string tags.
     */
    override fun onClick(v: View) {
        // Any exception from a branch, such as a failed tag cast or parse, is caught and only
        // printed, so that click has no further effect.
        try {
            when (v.id) {
                R.id.H -> addDigit((v.tag as String).toInt())
                R.id.I -> addDigit((v.tag as String).toInt())
                R.id.J -> addDigit((v.tag as String).toInt())
                R.id.K -> addDigit((v.tag as String).toInt())
                R.id.L -> addDigit((v.tag as String).toInt())
                R.id.M -> addDigit((v.tag as String).toInt())
                R.id.N-> addDigit((v.tag as String).toInt())
                R.id.O -> addDigit((v.tag as String).toInt())
                R.id.P -> addDigit((v.tag as String).toInt())
                R.id.G-> addDigit((v.tag as String).toInt())
                R.id.S-> {
                    // Opens PinLockActivity with type newpassword through resultLauncher, so a
                    // RESULT_OK from it also finishes this screen.
                    resultLauncher.launch(
                        Intent(this, PinLockActivity::class.java).putExtra("type", "newpassword")
                    )
                }
                R.id.Q-> removeLastDigit()
                R.id.D-> onBackPressedDispatcher.onBackPressed()
                R.id.M5 -> {
                    val intent = Intent(context, ForgotPasswordActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK starts the forgot-password screen in a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }

        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

}

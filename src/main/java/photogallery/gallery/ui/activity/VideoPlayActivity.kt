/*
 * Plays the video whose path arrives in the FILE_PATH extra, with a seek bar, two time labels, a
 * tap-to-pause and resume pair and an orientation toggle. A separate MediaPlayer is prepared only
 * to read the duration. Its prepared callback starts the VideoView at currentPosition and sizes
 * the seek bar. It also starts a one-second Handler tick that copies the playback position into
 * currentPosition, a label and the bar. currentPosition is shared: the tick writes it, instance
 * state saves and restores it, and the prepared callback seeks to it.
 */
package photogallery.gallery.ui.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import java.io.File
import java.util.concurrent.TimeUnit
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityVideoPlayBinding
import photogallery.gallery.utils.isActivityActive

class VideoPlayActivity : BaseActivity<ActivityVideoPlayBinding>(ActivityVideoPlayBinding::inflate) {
    /**
     * Playback position in milliseconds; only the tick updates it, so a saved value can trail real
     * playback by up to a second.
     */
    private var currentPosition = 0

    private fun showInterstitialThenFinish() {
        // The check runs again in the ad callback because the ad may close after the activity is
        // already finishing or destroyed.
        if (!isActivityActive()) return
        AdManager.showInterstitialAd(this, "Interstitial_Back_Video_Play_Activity") {
            if (isActivityActive()) {
                finish()
            }
        }
    }

    /**
     * The format depends on the total duration rather than the argument, so all labels of one
     * video have the same shape. For example, 3,725,000 ms in a video of an hour or more gives
     * 01:02:05, and 125,000 ms in a shorter one gives 02:05.
     */
    private fun formatTime(milliseconds: Long): String {
        return if (duration >= TimeUnit.HOURS.toMillis(1)) {//if video is an hour or longer
            String.format(
                "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds), TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                )
            )
        } else {
            String.format(
                "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                )
            )
        }
    }

    /**
     * Total length in milliseconds; it stays 0 until the probing player is prepared.
     */
    private var duration: Long = 0
    override fun initViews() {
        intent.extras?.let { bundle ->
            val filePath = bundle.getString("FILE_PATH")
            val videoUri = Uri.parse(filePath)
            binding.titleText.text = filePath?.let { File(it).name }
            binding.videoView.setVideoURI(videoUri)
            // Used only to learn the duration asynchronously; the prepared callback releases it
            // once the value is read.
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(activity, videoUri)
            mediaPlayer.prepareAsync()

            val mainHandler = Handler(mainLooper)
            // Reschedules itself every second while the VideoView plays and stops once it is
            // paused, so every resume path has to post it again.
            val runnable = object : Runnable {
                override fun run() {
                    if (binding.videoView.isPlaying) {
                        currentPosition = binding.videoView.currentPosition
                        binding.durationText.text = formatTime(currentPosition.toLong())
                        binding.seekBar.progress = currentPosition
                        mainHandler.postDelayed(this, 1000)
                    } else {
                        mainHandler.removeCallbacks(this)
                    }
                }
            }

            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // No need to do anything here
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    binding.videoView.pause()
                }
                // The progress is in milliseconds because the bar's max is the duration.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    binding.videoView.seekTo(seekBar?.progress ?: 0)
                    binding.videoView.start()
                    binding.previousButton.visibility = View.GONE
                    // Start the seekbar update
                    mainHandler.postDelayed(runnable, 500)
                }
            })

            // This is where you start the seekbar update initially
            mediaPlayer.setOnPreparedListener {
                // This callback fires after onRestoreInstanceState, so a restored position is
                // where playback resumes; without saved state it starts at 0.
                binding.videoView.seekTo(currentPosition)
                binding.videoView.start()
                duration = mediaPlayer.duration.toLong()
                mediaPlayer.release()
                binding.seekBar.max = duration.toInt()
                mainHandler.postDelayed(runnable, 1000)
                // The elapsed time goes into durationText and the total into currentTimeText.
                binding.durationText.text = formatTime(currentPosition.toLong())
                binding.currentTimeText.text = formatTime(duration)
            }

            // Acts as the resume control: tapping the video pauses and shows it, and any restart
            // hides it again.
            binding.previousButton.setOnClickListener {
                binding.previousButton.visibility = View.GONE
                mainHandler.postDelayed(runnable, 500)
                binding.videoView.start()
            }

            binding.videoView.setOnClickListener {
                binding.previousButton.visibility = View.VISIBLE
                binding.videoView.pause()
            }

            binding.nextButton.setOnClickListener {
                binding.videoView.pause()
                // Pauses first, then flips between portrait and landscape.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            binding.backButton.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showInterstitialThenFinish()
            }
        })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentPosition = savedInstanceState.getInt("VideoCurrentPosition", currentPosition)
        println("onRestoreInstanceState $currentPosition")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("VideoCurrentPosition", currentPosition)
    }
}

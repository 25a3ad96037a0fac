/*
 * Shows the images the view model reports with a location as thumbnail markers on a Google map,
 * with a banner ad and an interstitial before leaving. The map and the location data arrive
 * asynchronously and in either order. The locations list keeps every delivered entry: onMapReady
 * draws what is already there, and the observer draws new data once the map exists. When no
 * locations are delivered, a bottom sheet dialog with a dismiss button is built instead.
 */
package photogallery.gallery.ui.activity

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseBottomSheetDialog
import photogallery.gallery.databinding.ActivityLocationImageBinding
import photogallery.gallery.databinding.BottomDialogLocationBinding
import photogallery.gallery.databinding.ViewMarkerLayoutBinding
import photogallery.gallery.model.LocationData
import photogallery.gallery.utils.isActivityAlive
import photogallery.gallery.view.FrescoImageLoad
import photogallery.gallery.viewmodel.FileViewModel

class LocationImageActivity : AppCompatActivity(), OnMapReadyCallback {
    private var binding: ActivityLocationImageBinding? = null
    /**
     * Filled by the observer and read by onMapReady; entries are only ever added.
     */
    private val locations = ArrayList<LocationData>()
    private var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationImageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initMap()
        loadBannerAd()
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showBackAd()
            }
        })
    }

    // Lays the view out at the given size and draws it into a new bitmap.
    fun renderViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        // ARGB_8888 takes four bytes per pixel, so each 100 by 100 marker bitmap uses 40,000
        // bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view and its children are measured at exactly width by height, then laid out there.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        view.draw(canvas)

        return bitmap
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Markers are built from whatever the observer in initMap() has added to locations at this
        // point; data that arrives later is drawn by the observer.
        this.googleMap = googleMap
        addMarkers(googleMap, locations)
    }

    private fun addMarkers(googleMap: GoogleMap, locations: List<LocationData>) {
        for (u in locations) {
            // A fresh binding per location keeps each asynchronous image load drawing into its own
            // view.
            val markerBinding = ViewMarkerLayoutBinding.inflate(layoutInflater)
            FrescoImageLoad.loadImage(markerBinding.markerImageView, null, this, u.path){
                markerBinding.markerImageView.setImageBitmap(it)
                // A marker is added only after its image loads, so markers appear in load order; a
                // missing latitude or longitude becomes 0.0.
                googleMap.addMarker(MarkerOptions().position(LatLng(u.latitude ?: 0.0, u.longitude ?: 0.0)).icon(BitmapDescriptorFactory.fromBitmap(renderViewToBitmap(markerBinding.root, 100, 100))))
            }
        }
    }

    fun initMap() {
        // If no fragment has this id, the result is null, getMapAsync is skipped and onMapReady
        // never runs.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.x2) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        // ViewModelProvider scopes the view model to this activity.
        val viewModel: FileViewModel by lazy {
            ViewModelProvider(this)[FileViewModel::class.java]
        }
        viewModel.loadImagesWithLocation(this)
        viewModel.locationData.observe(this) { locationData: ArrayList<LocationData>? ->
            if (locationData.isNullOrEmpty()) {
                BaseBottomSheetDialog(this, BottomDialogLocationBinding::inflate) { bind: BottomDialogLocationBinding, dialog: Dialog ->
                    bind.button.setOnClickListener { dialog.dismiss() }
                }
            } else {
                locations.addAll(locationData)
                // While googleMap is still null, drawing waits for onMapReady, which reads
                // locations.
                googleMap?.let { addMarkers(it, locationData) }
            }
        }
    }

    private fun loadBannerAd() {
        if (isActivityAlive()) {
            binding?.let {
                AdManager.showBannerAd(this, it.content, it.bannerAd.shimmerContainerAdmob, "Banner_Location_Image_Activity", null)
            }
        }
    }

    private fun showBackAd() {
        if (isActivityAlive()) {
            // The activity finishes only from the ad's completion callback, and only if it is
            // still alive then.
            AdManager.showInterstitialAd(this, "Interstitial_Back_Location_Image_Activity") {
                if (isActivityAlive()) {
                    finish()
                }
            }
        }
    }
}

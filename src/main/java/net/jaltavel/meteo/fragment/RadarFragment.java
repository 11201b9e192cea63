/*
 * Plays the radar images as a looping slideshow and shows a retry panel when no images arrive in
 * time. A Handler created in the constructor drives imageSliderRunnable, which reposts itself and,
 * once the fragment is attached and a non-empty list is present, shows one image per tick,
 * starting at index 0 and then walking from the last index down to 0. The list comes either from
 * the application on resume or from the onRadarImageReady callback, which also sets hasLoaded so
 * loadTimeoutRunnable leaves the retry panel hidden. While resumed the fragment is the DataHandler
 * listener; onStop unregisters it and stops the data handler. Tapping the overlay pauses or
 * resumes the loop and flashes a matching icon.
 */
package net.jaltavel.meteo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.app.RadarApplication;
import net.jaltavel.meteo.listener.DataHandlerListener;
import net.jaltavel.meteo.model.RadarImage;
import net.jaltavel.meteo.util.Constants;
import net.jaltavel.meteo.util.LogUtil;
import net.jaltavel.meteo.util.RadarRunnable;

/**
 * RadarFragment
 */
public class RadarFragment extends Fragment implements DataHandlerListener {

    /**
     * Stays false until the first bitmap's fade-in starts; until then overlay taps are ignored and
     * each tick with a bitmap starts a fade instead of swapping the image.
     */
    private boolean isFirstImageAdded;
    /**
     * Set by onRadarImageReady and reset on each view creation; loadTimeoutRunnable checks it to
     * decide whether to show the retry panel.
     */
    private boolean hasLoaded = false;

    private LinearLayout radarRetryLayout;
    private Button retryButton;
    private ImageView radarImageView;
    private TextView radarTextView;
    private ProgressBar imageSpinner;
    private ImageView pauseImageView;
    private ImageView playImageView;
    private View overlayView;
    /**
     * Built in onCreateView; shows the retry layout unless images arrived within the timeout.
     */
    private Runnable loadTimeoutRunnable;

    /**
     * Shared by the data callbacks, updateViews and the slider; the slider reads it on every tick,
     * so a replaced list takes effect on the next image.
     */
    private List<RadarImage> radarImageList;

    private RadarRunnable imageSliderRunnable = new RadarRunnable() {

        // Next list position to show; it starts at 0, so the first image shown is the first item,
        // after which the loop wraps to the end of the list.
        int index;

        @Override
        public void run() {
            // This guard skips ticks that run before onCreateView, after detach, or while the list
            // is absent or empty. The repost below still happens, so the loop keeps polling until
            // onDestroy removes it.
            if (isAdded() && radarImageList != null &&
                    radarImageList.size() > 0 && !isPaused) {

                // Wraps after 0 and clamps when a newer, shorter list has arrived. Example with 4
                // images: ticks show 0, then 3, 2, 1, 0, then 3 again; if index was 5 and the list
                // now has 3 items, it becomes 2.
                if (index < 0) {
                    index = radarImageList.size() - 1;
                } else if (index > radarImageList.size() - 1) {
                    index = radarImageList.size() - 1;
                }

                final RadarImage radarImage = radarImageList.get(index);

                if (radarImage != null) {

                    // Set time
                    if (radarImage.imageDescription != null && radarImage.imageDescription.length() > 0) {

                        // Shows the five characters ending one before the last character; a
                        // 20-character description gives substring(14, 19). Needs a description of
                        // at least six characters.
                        radarTextView.setText(radarImage.imageDescription.substring(
                                radarImage.imageDescription.length() - 6,
                                radarImage.imageDescription.length() - 1));
                    }

                    // Set image
                    if (radarImage.imageBitmap != null) {

                        imageSpinner.setVisibility(View.GONE);

                        // After the first fade has started, later images are swapped in directly
                        // with no animation.
                        if (isFirstImageAdded) {

                            radarImageView.setImageBitmap(radarImage.imageBitmap);

                        } else {
                            // Fade in the first image
                            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                            fadeIn.setInterpolator(new DecelerateInterpolator());
                            fadeIn.setDuration(750);
                            fadeIn.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {

                                    // The bitmap is set and the flag raised only when the fade
                                    // actually starts, so the view stays blank until then.
                                    radarImageView.setImageBitmap(radarImage.imageBitmap);

                                    isFirstImageAdded = true;
                                }
                                @Override
                                public void onAnimationEnd(Animation animation) {}
                                @Override
                                public void onAnimationRepeat(Animation animation) {}
                            });
                            radarImageView.startAnimation(fadeIn);
                        }
                    }

                    // Moves backwards through the list; reaching -1 makes the next delay the
                    // initial interval and makes the next tick wrap to the last image.
                    index--;
                }
            }

            // If not paused then run
            if (!isPaused) {
                // While paused no repost happens, so the loop ends here until the runnable is
                // posted again. After the image at index 0 (index now -1) the wait is
                // IMAGE_SLIDER_INITIAL_INTERVAL_MILLIS; otherwise it is
                // IMAGE_SLIDER_INTERVAL_MILLIS.
                if (index < 0) {
                    handler.postDelayed(imageSliderRunnable, Constants.IMAGE_SLIDER_INITIAL_INTERVAL_MILLIS);
                } else {
                    handler.postDelayed(imageSliderRunnable, Constants.IMAGE_SLIDER_INTERVAL_MILLIS);
                }
            }
        }
    };

    private Handler handler;

    /**
     * Constructor
     */
    public RadarFragment() {

        // new Handler() binds to the Looper of the constructing thread, so the fragment must be
        // created on a thread with a Looper, normally the main thread; the slider and the timeout
        // both run there. The loop starts at construction, before any view exists.
        handler = new Handler();
        handler.postDelayed(imageSliderRunnable, Constants.IMAGE_SLIDER_INTERVAL_MILLIS);
    }

    /**
     * newInstance
     * @return A new instance of RadarFragment
     */
    public static RadarFragment newInstance() {

        RadarFragment fragment = new RadarFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_radar, container, false);

        radarImageView = (ImageView) view.findViewById(R.id.radar_image);

        radarTextView = (TextView) view.findViewById(R.id.radar_title);
        radarTextView.setText("");

        imageSpinner = (ProgressBar) view.findViewById(R.id.image_spinner);

        pauseImageView = (ImageView) view.findViewById(R.id.pause_image);
        pauseImageView.setVisibility(View.INVISIBLE);

        playImageView = (ImageView) view.findViewById(R.id.play_image);
        playImageView.setVisibility(View.INVISIBLE);

        overlayView = view.findViewById(R.id.overlay_view);
        overlayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps before the first image is shown do nothing, so the loop cannot be paused
                // while still loading.
                if (!isFirstImageAdded) {
                    return;
                }

                // The state is read back after the toggle, so the branch below reflects the new
                // state: pause icon when now paused, play icon when now running.
                imageSliderRunnable.togglePaused(handler);

                if (imageSliderRunnable.isPaused()) {

                    pauseImageView.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.INVISIBLE);

                    // The icon fades in over 400 ms, then, starting at 400 ms, fades out over 250
                    // ms, so it is gone after 650 ms, and onAnimationEnd hides it.
                    // AnimationSet(false) keeps each child's own interpolator.
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(400);

                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setInterpolator(new AccelerateInterpolator());
                    fadeOut.setStartOffset(400);
                    fadeOut.setDuration(250);

                    AnimationSet animation = new AnimationSet(false);
                    animation.addAnimation(fadeIn);
                    animation.addAnimation(fadeOut);

                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {}
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            pauseImageView.setVisibility(View.INVISIBLE);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });

                    pauseImageView.setAnimation(animation);

                } else {

                    pauseImageView.setVisibility(View.INVISIBLE);
                    playImageView.setVisibility(View.VISIBLE);

                    // Same timing as the pause icon, applied to the play icon.
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(400);

                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setInterpolator(new AccelerateInterpolator());
                    fadeOut.setStartOffset(400);
                    fadeOut.setDuration(250);

                    AnimationSet animation = new AnimationSet(false);
                    animation.addAnimation(fadeIn);
                    animation.addAnimation(fadeOut);

                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {}
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            playImageView.setVisibility(View.INVISIBLE);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });

                    playImageView.setAnimation(animation);
                }
            }
        });

        retryButton = (Button) view.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                refreshFragment();
            }
        });

        radarRetryLayout = (LinearLayout) view.findViewById(R.id.radar_retry_layout);
        radarRetryLayout.setVisibility(View.GONE);

        // Reset per view so a recreated view waits for fresh data before the timeout judges
        // whether loading succeeded.
        hasLoaded = false;
        loadTimeoutRunnable = new Runnable() {

            @Override
            public void run() {

                // Skips the panel when images have arrived or the fragment is detached; the
                // isAdded check also means getActivity below is not null.
                if (hasLoaded || !isAdded()) {
                    return;
                }

                // When the handler lives on the main thread, runOnUiThread runs this at once
                // rather than queueing it.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        imageSpinner.setVisibility(View.GONE);
                        radarRetryLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // Armed once per view creation; refreshFragment arms it again for each retry.
        handler.postDelayed(loadTimeoutRunnable, Constants.TIMEOUT_IN_MILLIS);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i("RadarFragment.onResume");

        ((RadarApplication) getActivity().getApplication()).setDataHandlerListener(this);
        ((RadarApplication) getActivity().getApplication()).resumeDataHandler();

        // Pulls whatever list the application already holds, so images show without waiting for
        // the next callback.
        updateViews();
    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtil.i("RadarFragment.onStop");

        ((RadarApplication) getActivity().getApplication()).setDataHandlerListener(null);
        ((RadarApplication) getActivity().getApplication()).stopDataHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The slideshow loop was started by the constructor; it ends with the fragment.
        handler.removeCallbacks(imageSliderRunnable);
    }

    /**
     * Used to update views after a locale change
     */
    public void updateViewsAfterLocaleChange() {
        // Do nothing here
    }

    public void updateViews() {
        // Returns early while detached, when getActivity would be null.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // The slider's own checks cover a null or empty result.
        radarImageList = ((RadarApplication) getActivity().getApplication()).getRadarImageList();
    }

    public void refreshFragment() {
        // Hides retry and shows the spinner before a new fetch, and arms a new 15 s timeout that
        // brings retry back if this fetch fails too.
        radarRetryLayout.setVisibility(View.GONE);
        imageSpinner.setVisibility(View.VISIBLE);

        ((RadarApplication) getActivity().getApplication()).fetchRadar();
        handler.postDelayed(loadTimeoutRunnable, Constants.TIMEOUT_IN_MILLIS);
    }

    @Override
    public void onRadarImageReady(List<RadarImage> radarImageList) {
        // Setting hasLoaded here keeps the pending timeout from showing the retry panel; the
        // spinner is hidden by the slider once a bitmap is present.
        this.radarImageList = radarImageList;
        hasLoaded = true;

        LogUtil.i("RadarFragment.onRadarImageReady got " + radarImageList.size() + " items");
    }

    @Override
    public void onRadarImageFailed() {
        // Only logs; the retry panel appears solely through loadTimeoutRunnable once the timeout
        // passes.
        LogUtil.i("RadarFragment.onRadarImageFailed");
    }

}

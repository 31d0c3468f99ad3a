/*
 * onCreateView hooks a MediaController to the VideoView and registers the prepared listener before
 * any URI is set, so the listener is in place when preparation ends. That listener alone hides the
 * progress bar and starts playback, and onPause pauses the video when the fragment leaves the
 * foreground.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

/**
 * Streams the video whose address comes under the "URL" argument, with the standard playback
 * controls. The progress bar shows until the video is ready.
 */
public class VideoPlayerFragment extends Fragment {

    private VideoView videoView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_player, container, false);
        videoView = rootView.findViewById(R.id.videoView);
        progressBar = rootView.findViewById(R.id.progressVideo);

        // Anchoring to the video view places the play, pause and seek bar over the video.
        MediaController mediaController = new MediaController(getContext());
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });
        // Without arguments no URI is set, so the prepared callback never runs and the progress
        // bar stays on screen.
        if (getArguments() != null) {
            videoView.setVideoURI(Uri.parse(getArguments().getString("URL")));
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Pauses before the base class runs; no onResume here starts the video again.
        videoView.pause();
        super.onPause();
    }
}

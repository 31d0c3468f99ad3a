/*
 * Stand-in for com.github.dhaval2404:ImagePicker (served by JitPack only): the members the app
 * calls. start() asks the system's picker for an image (ACTION_GET_CONTENT) and hands the result to
 * the fragment's onActivityResult under the library's request code; the crop, compression and size
 * settings travel as extras of the request, for a picker that honours them.
 */
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    public static final String EXTRA_ERROR = "extra.error";

    public static final Companion Companion = new Companion();

    private ImagePicker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Fragment fragment) {
            return new Builder(fragment);
        }

        public String getError(Intent data) {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            return error != null ? error : "Unknown Error!";
        }
    }

    public static final class Builder {
        private final Fragment fragment;
        private boolean crop;
        private int maxSize;
        private int maxWidth;
        private int maxHeight;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder compress(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra("extra.crop", crop)
                    .putExtra("extra.image_max_size", (long) maxSize)
                    .putExtra("extra.max_width", maxWidth)
                    .putExtra("extra.max_height", maxHeight);
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}

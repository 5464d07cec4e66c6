/*
 * Button that shows a thumbnail of the latest captured photo or video and opens that item in a
 * viewer when tapped. On attach it registers with the camera's media service for scan and
 * recording events, then posts a ThumbnailServiceUpdater to run half a second later. Scan results
 * are posted as ThumbnailMediaUpdater tasks instead of touching the view inside the callback.
 * showThumbnail loads a MediaStore mini thumbnail and rotates it by the item's orientation. Only
 * then does it record the item as the one a click opens.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.LockControl;
import com.valraren.common.camera.MediaItem;
import com.valraren.common.camera.MediaListener;
import com.valraren.common.camera.MediaType;
import com.valraren.common.log.Logger;
import com.valraren.common.log.UiUtils;
import com.valraren.common.log.ViewHelper;

public class ThumbnailButton
extends BaseImageButton
implements View.OnClickListener, View.OnLongClickListener, MediaListener, LockControl {


	/**
	 * Item a click opens. loadThumbnail sets it before any thumbnail loads, while showThumbnail
	 * sets it only when a thumbnail is found.
	 */
	protected MediaItem media;

	public ThumbnailButton(Context context) {
		super(context);
		initButton(context, null, 0, 0);
	}

	public ThumbnailButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButton(context, attrs, 0, 0);
	}

	public ThumbnailButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initButton(context, attrs, defStyle, 0);
	}

	public ThumbnailButton(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initButton(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected View initButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {


		try {
			// The view handles its own clicks and long clicks; this runs from every constructor.
			this.setOnClickListener(this);
			this.setOnLongClickListener(this);
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

		return null;
	}

	public void showThumbnail(MediaItem media) {

		try {

			Bitmap image = null;

			// Only IMAGE and VIDEO have a thumbnail lookup. Any other type leaves image null and
			// goes to setThumbnailImage(null). A null media throws here and is logged.
			if (media.getType() == MediaType.IMAGE) {

				image = MediaStore.Images.Thumbnails.getThumbnail(getContext().getContentResolver(), media.getId(),
						MediaStore.Images.Thumbnails.MINI_KIND, null);
			} else if (media.getType() == MediaType.VIDEO) {
				image = MediaStore.Video.Thumbnails.getThumbnail(getContext().getContentResolver(), media.getId(),
						MediaStore.Video.Thumbnails.MINI_KIND, null);
			}

			if (image != null) {
				if (media.getOrientation() != 0) {

					Matrix matrix = new Matrix();
					// The pivot does not affect the result, because createBitmap sizes its output
					// to the rotated bounds. For example, 90 degrees turns a 512 by 384 thumbnail
					// into 384 by 512.
					matrix.setRotate(media.getOrientation(), image.getWidth(), image.getHeight());

					try {
						Bitmap rotImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
						// createBitmap may return the source itself, and recycling it then would
						// destroy the shown image. So only a distinct copy replaces and frees the
						// original.
						if (rotImage != image) {
							image.recycle();
							image = rotImage;
						}
					} catch (Exception e) {

						// If the rotation fails, the unrotated thumbnail is still shown.
						Logger.logError(e.getMessage());
					}

				}
				setThumbnailImage(image);
				this.media = media;
			} else {

				setThumbnailImage(null);
			}
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	public void onMediaFound(final MediaType type, final String scannedPath, final Uri url) {

		// Run in message queue
		try {
			Logger.logInfo(false, "uri: " + url);

			// Only the type and URI go to the updater; the scanned path is not passed on.
			UiUtils.post(new ThumbnailMediaUpdater(this, type, url));
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	public void loadThumbnail(String scannedPath) {
		try {
			getContext();
			// Stores the newest item for the scanned path before showing it, so a click can open
			// it even when no thumbnail loads.
			this.media = MediaItem.findLatestMedia(getContext(), scannedPath);
			showThumbnail(media);
		} catch (Exception e) {

			Logger.logError(e.getMessage());
		}
	}

	@Override
	public void updateDrawableStates(int[] states) {

	}

	@Override
	public boolean setLocked(boolean locked) {

		if (locked) {

			this.setVisibility(View.INVISIBLE);
		} else {

			this.setVisibility(View.VISIBLE);
		}

		return false;
	}

	@Override
	public int getNumberOfAdditionalState() {
		return 0;
	}

	@Override
	protected void onAttachedToWindow() {

		try {
			super.onAttachedToWindow();

			ViewParent uiParent = ViewHelper.findParentOfClass(getParent(),
					Camera4AndroidUserInterface.class);

			if (uiParent != null) {

				Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface)uiParent;

				CameraController mediaService = userInterface.getCamera4Android().getMediaService();

				if (mediaService != null) {

					mediaService.addScanListener(this);
					mediaService.addRecordingListener(this);
					// Runs a ThumbnailServiceUpdater with the media service after 500 ms.
					UiUtils.postDelayed(new ThumbnailServiceUpdater(this, mediaService),
							500L);
				}

			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	public void onClick(View v) {

		try {

			if (media != null) {

				Uri uri = media.getUri();
				// Opening the URI read-only checks that it can be read. A null descriptor falls
				// back to the whole external images collection. A thrown error goes to the outer
				// catch, and nothing opens.
				ParcelFileDescriptor fileDescriptor =
						getContext().getContentResolver().openFileDescriptor(uri, "r");
				if (fileDescriptor != null) {
					fileDescriptor.close();
				} else {

					uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}

				// Try the camera's review activity first, then a generic viewer
				try {
					Intent reviewIntent = new Intent("com.android.camera.action.REVIEW", uri);
					// NEW_TASK lets startActivity work from a context that is not an Activity.
					reviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.getContext().startActivity(reviewIntent);
				} catch (ActivityNotFoundException e) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				}
			}
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	public boolean onLongClick(View v) {

		// Returning false leaves the long press unconsumed, so releasing the finger still delivers
		// a click.
		return false;
	}

	public void setThumbnailImage(Bitmap image) {

		try {

			// A null image leaves the current bitmap in place and only applies the existing
			// padding again.
			if (image == null) {

				int paddingBottom = this.getPaddingBottom();
				int paddingTop = this.getPaddingTop();
				int paddingRight = this.getPaddingRight();
				int paddingLeft = this.getPaddingLeft();
				this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			} else {

				setImageBitmap(image);
			}
		} catch (Exception e) {

			Logger.logError(e.getMessage());
		}

	}
}

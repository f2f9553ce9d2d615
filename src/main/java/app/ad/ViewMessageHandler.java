/*
 * Carries out view-lifecycle messages on an AdContainer, with index picking the operation. Index 0
 * creates a video view and 1 removes it. Indexes 2 and 3 hand the message to a MessageTask on the
 * UI thread. Index 4 creates an editable text view or a button, 5 removes it, 6 creates an image
 * view, and any other index removes one. Each creation reads layout and settings from the message
 * data, adds the view invisible at its margins, and registers named command listeners. It also
 * records the view by id in the owner's maps so the matching removal case can find it.
 */
package app.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.g4_2;

import actions.Action;
import logging.LogHelper;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ViewMessageHandler implements MessageHandler {
    public final AdContainer owner;
    /**
     * Fixed at construction, so a given handler always performs the same operation.
     */
    public final int index;

    public ViewMessageHandler(AdContainer owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message m) {
        // Kept so removal cases can pass the message type along with an unknown id.
        String type = m.type;
        int index = this.index;
        AdContainer owner = this.owner;
        switch (index) {
            case 0:
                // Each case does nothing unless the owner accepts the message, so rejected
                // messages are dropped silently.
                if (owner.handles(m)) {
                    // This id keys the view in videoViews and views, and case 1 later removes it
                    // by the same id.
                    int id = m.data.getInt("id");
                    AdVideoView videoView = new AdVideoView(owner.containerContext, m, id, owner);
                    // Every setting is read from the view's own message data. A missing key fails
                    // here, before anything is added to the container.
                    AdJsonObject data = videoView.message.data;
                    videoView.adSessionId = data.getString("ad_session_id");
                    videoView.left = data.getInt("x");
                    videoView.top = data.getInt("y");
                    videoView.viewWidth = data.getInt("width");
                    videoView.viewHeight = data.getInt("height");
                    videoView.timerEnabled = data.getBoolean("enable_timer");
                    videoView.progressEnabled = data.getBoolean("enable_progress");
                    videoView.filePath = data.getString("filepath");
                    videoView.videoWidth = data.getInt("video_width");
                    videoView.videoHeight = data.getInt("video_height");
                    com.facebook.appevents.h_2.g().l();
                    // density is kept for sizing the progress spinner below.
                    videoView.density = DeviceInfo.scale();
                    Action sizeMessage = LogHelper.messageBuilder(20, 0, "Original video dimensions = ");
                    sizeMessage.appendInt(videoView.videoWidth);
                    sizeMessage.appendString("x");
                    sizeMessage.appendInt(videoView.videoHeight);
                    LogHelper.log(((StringBuilder) sizeMessage.builder).toString(), 0, 3, true);
                    // The view starts invisible; a VideoView.set_visible listener is registered
                    // further down.
                    videoView.setVisibility(View.INVISIBLE);
                    // Width and height come straight from the message. Top-left margins with
                    // gravity 0 pin the view at (x, y). For example, x=10, y=20, width=320,
                    // height=180 gives a 320 by 180 view 10 px from the left and 20 px from the
                    // top.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(videoView.viewWidth, videoView.viewHeight);
                    params.setMargins(videoView.left, videoView.top, 0, 0);
                    params.gravity = 0;
                    AdContainer container = videoView.container;
                    container.addView(videoView, params);
                    // The spinner is created only when progress is enabled and the shared context
                    // is non-null. Otherwise it is skipped without error.
                    if (videoView.progressEnabled) {
                        Context context = com.facebook.appevents.h_2.b;
                        if (context != null) {
                            videoView.progressBar = new ProgressBar(context);
                            // square spinner sized by the screen density, centered
                            int size = (int) (videoView.density * 100.0F);
                            // Gravity 17 is CENTER. At density 2.0 the spinner is 200 by 200 px in
                            // the middle of the container.
                            container.addView(videoView.progressBar, new FrameLayout.LayoutParams(size, size, 17));
                        }
                    }
                    videoView.mediaPlayer = new MediaPlayer();
                    // prepared is reset to false before asynchronous preparation starts.
                    videoView.prepared = false;
                    try {
                        // A path starting with http is handed to the player as a URL and marks the
                        // view as streaming. Anything else is opened as a local file and passed by
                        // file descriptor.
                        if (!videoView.filePath.startsWith("http")) {
                            FileInputStream stream = new FileInputStream(videoView.filePath);
                            videoView.mediaPlayer.setDataSource(stream.getFD());
                        } else {
                            videoView.streaming = true;
                            videoView.mediaPlayer.setDataSource(videoView.filePath);
                        }
                        videoView.mediaPlayer.setOnErrorListener(videoView);
                        videoView.mediaPlayer.setOnPreparedListener(videoView);
                        videoView.mediaPlayer.setOnCompletionListener(videoView);
                        // prepareAsync returns at once, and the outcome arrives through the view's
                        // listeners. That is why the error, prepared and completion listeners are
                        // set just above, before this call.
                        videoView.mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        Action errorMessage = LogHelper.messageBuilder(20, 0, "Failed to create/prepare MediaPlayer: ");
                        errorMessage.appendString(e.toString());
                        String text = ((StringBuilder) errorMessage.builder).toString();
                        com.facebook.appevents.h_2.g().n().c(text, 0, 0, false);
                        videoView.handleError();
                    }
                    // Six listeners with indices 0 to 5 are created. Each is passed to e with its
                    // command name and added to container.listeners. listenerNames receives the
                    // same names in the same order, so the two lists line up position by position.
                    VideoCommandListener playListener = new VideoCommandListener(videoView, 0);
                    com.facebook.appevents.h_2.e("VideoView.play", playListener);
                    container.listeners.add(playListener);
                    VideoCommandListener boundsListener = new VideoCommandListener(videoView, 1);
                    com.facebook.appevents.h_2.e("VideoView.set_bounds", boundsListener);
                    container.listeners.add(boundsListener);
                    VideoCommandListener visibleListener = new VideoCommandListener(videoView, 2);
                    com.facebook.appevents.h_2.e("VideoView.set_visible", visibleListener);
                    container.listeners.add(visibleListener);
                    VideoCommandListener pauseListener = new VideoCommandListener(videoView, 3);
                    com.facebook.appevents.h_2.e("VideoView.pause", pauseListener);
                    container.listeners.add(pauseListener);
                    VideoCommandListener seekListener = new VideoCommandListener(videoView, 4);
                    com.facebook.appevents.h_2.e("VideoView.seek_to_time", seekListener);
                    container.listeners.add(seekListener);
                    VideoCommandListener volumeListener = new VideoCommandListener(videoView, 5);
                    com.facebook.appevents.h_2.e("VideoView.set_volume", volumeListener);
                    container.listeners.add(volumeListener);
                    container.listenerNames.add("VideoView.play");
                    container.listenerNames.add("VideoView.set_bounds");
                    container.listenerNames.add("VideoView.set_visible");
                    container.listenerNames.add("VideoView.pause");
                    container.listenerNames.add("VideoView.seek_to_time");
                    container.listenerNames.add("VideoView.set_volume");
                    // The view is stored in both maps because case 1 needs the id present in both
                    // before it tears the view down.
                    owner.videoViews.put(id, videoView);
                    owner.views.put(id, videoView);
                    owner.addObstruction(videoView, FriendlyObstructionPurpose.OTHER);
                }
                return;
            case 1:
                if (owner.handles(m)) {
                    int id = m.data.getInt("id");
                    // Both maps are cleared first. An id present in only one map is still removed
                    // from it before the not-found path runs.
                    View view = (View) owner.views.remove(Integer.valueOf(id));
                    AdVideoView videoView = (AdVideoView) owner.videoViews.remove(Integer.valueOf(id));
                    if (view != null && videoView != null) {
                        // Playback is stopped only when a player exists. A view with a render
                        // target is only flagged through destroyRequested.
                        if (videoView.mediaPlayer != null) {
                            videoView.stopPlayback();
                        }
                        if (videoView.renderTarget != null) {
                            videoView.destroyRequested = true;
                        }
                        // The view's executor is shut down before the view leaves the container.
                        videoView.executor.shutdown();
                        owner.removeView(videoView);
                    } else {
                        // Unknown id: the message type and id are passed to g4_2.j, and nothing is
                        // removed from the container.
                        com.facebook.appevents.h_2.g().k();
                        g4_2.j(type, "" + id);
                    }
                }
                return;
            case 2:
                if (owner.handles(m)) {
                    // Work moves to the UI thread as task code 5 with this handler and the
                    // message. Case 3 does the same with code 6.
                    AdUtils.runOnUiThread(new MessageTask(5, this, m));
                }
                return;
            case 3:
                if (owner.handles(m)) {
                    AdUtils.runOnUiThread(new MessageTask(6, this, m));
                }
                return;
            case 4:
                if (owner.handles(m)) {
                    AdJsonObject data = m.data;
                    int id = data.getInt("id");
                    TextView view;
                    // editable true builds an AdTextView. Otherwise an AdButton is built: with the
                    // five-argument constructor when button is true, and the four-argument
                    // constructor when it is false.
                    if (data.getBoolean("editable")) {
                        AdTextView textView = new AdTextView(owner.containerContext, m, id, owner);
                        view = textView;
                        AdJsonObject textData = textView.message.data;
                        textView.adSessionId = textData.getString("ad_session_id");
                        textView.left = textData.getInt("x");
                        textView.top = textData.getInt("y");
                        textView.viewWidth = textData.getInt("width");
                        textView.viewHeight = textData.getInt("height");
                        textView.fontFamily = textData.getInt("font_family");
                        textView.fontStyle = textData.getInt("font_style");
                        textView.fontSize = textData.getInt("font_size");
                        textView.backgroundColor = textData.getString("background_color");
                        textView.fontColor = textData.getString("font_color");
                        textView.text = textData.getString("text");
                        textView.alignX = textData.getInt("align_x");
                        textView.alignY = textData.getInt("align_y");
                        // The text view also starts invisible and is placed by top-left margins,
                        // like the video view.
                        view.setVisibility(View.INVISIBLE);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textView.viewWidth, textView.viewHeight);
                        params.setMargins(textView.left, textView.top, 0, 0);
                        params.gravity = 0;
                        AdContainer textContainer = textView.container;
                        textContainer.addView(view, params);
                        // font_family 0 to 3 select DEFAULT, SERIF, SANS_SERIF and MONOSPACE. Any
                        // other value keeps the TextView's existing typeface.
                        int family = textView.fontFamily;
                        if (family != 0) {
                            if (family != 1) {
                                if (family != 2) {
                                    if (family == 3) {
                                        view.setTypeface(Typeface.MONOSPACE);
                                    }
                                } else {
                                    view.setTypeface(Typeface.SANS_SERIF);
                                }
                            } else {
                                view.setTypeface(Typeface.SERIF);
                            }
                        } else {
                            view.setTypeface(Typeface.DEFAULT);
                        }
                        // font_style 0 to 3 are the Typeface constants NORMAL, BOLD, ITALIC and
                        // BOLD_ITALIC. Each is applied on top of the typeface set above, so the
                        // family must be chosen first. Other values leave the style unchanged.
                        int style = textView.fontStyle;
                        if (style != 0) {
                            if (style != 1) {
                                if (style != 2) {
                                    if (style == 3) {
                                        view.setTypeface(view.getTypeface(), 3);
                                    }
                                } else {
                                    view.setTypeface(view.getTypeface(), 2);
                                }
                            } else {
                                view.setTypeface(view.getTypeface(), 1);
                            }
                        } else {
                            view.setTypeface(view.getTypeface(), 0);
                        }
                        view.setText(textView.text);
                        // The one-argument setTextSize uses scaled-pixel units, so font_size 14
                        // means 14 sp.
                        view.setTextSize(textView.fontSize);
                        // Horizontal and vertical gravity are derived separately from align_x and
                        // align_y, then combined with bitwise OR.
                        view.setGravity(AdTextView.gravityFor(textView.alignX, true) | AdTextView.gravityFor(textView.alignY, false));
                        // An empty color string keeps the current color. A non-empty one is
                        // converted with AdUtils.parseColor.
                        if (!textView.backgroundColor.equals("")) {
                            view.setBackgroundColor(AdUtils.parseColor(textView.backgroundColor));
                        }
                        if (!textView.fontColor.equals("")) {
                            view.setTextColor(AdUtils.parseColor(textView.fontColor));
                        }
                        // Ten listeners are created, indices 0 to 9. Alignment (index 0) is added
                        // last, so both container lists end with TextView.align in matching order.
                        TextCommandListener visibleListener = new TextCommandListener(textView, 1);
                        com.facebook.appevents.h_2.e("TextView.set_visible", visibleListener);
                        textContainer.listeners.add(visibleListener);
                        TextCommandListener boundsListener = new TextCommandListener(textView, 2);
                        com.facebook.appevents.h_2.e("TextView.set_bounds", boundsListener);
                        textContainer.listeners.add(boundsListener);
                        TextCommandListener fontColorListener = new TextCommandListener(textView, 3);
                        com.facebook.appevents.h_2.e("TextView.set_font_color", fontColorListener);
                        textContainer.listeners.add(fontColorListener);
                        TextCommandListener backgroundListener = new TextCommandListener(textView, 4);
                        com.facebook.appevents.h_2.e("TextView.set_background_color", backgroundListener);
                        textContainer.listeners.add(backgroundListener);
                        TextCommandListener typefaceListener = new TextCommandListener(textView, 5);
                        com.facebook.appevents.h_2.e("TextView.set_typeface", typefaceListener);
                        textContainer.listeners.add(typefaceListener);
                        TextCommandListener fontSizeListener = new TextCommandListener(textView, 6);
                        com.facebook.appevents.h_2.e("TextView.set_font_size", fontSizeListener);
                        textContainer.listeners.add(fontSizeListener);
                        TextCommandListener fontStyleListener = new TextCommandListener(textView, 7);
                        com.facebook.appevents.h_2.e("TextView.set_font_style", fontStyleListener);
                        textContainer.listeners.add(fontStyleListener);
                        TextCommandListener getTextListener = new TextCommandListener(textView, 8);
                        com.facebook.appevents.h_2.e("TextView.get_text", getTextListener);
                        textContainer.listeners.add(getTextListener);
                        TextCommandListener setTextListener = new TextCommandListener(textView, 9);
                        com.facebook.appevents.h_2.e("TextView.set_text", setTextListener);
                        textContainer.listeners.add(setTextListener);
                        TextCommandListener alignListener = new TextCommandListener(textView, 0);
                        com.facebook.appevents.h_2.e("TextView.align", alignListener);
                        textContainer.listeners.add(alignListener);
                        textContainer.listenerNames.add("TextView.set_visible");
                        textContainer.listenerNames.add("TextView.set_bounds");
                        textContainer.listenerNames.add("TextView.set_font_color");
                        textContainer.listenerNames.add("TextView.set_background_color");
                        textContainer.listenerNames.add("TextView.set_typeface");
                        textContainer.listenerNames.add("TextView.set_font_size");
                        textContainer.listenerNames.add("TextView.set_font_style");
                        textContainer.listenerNames.add("TextView.get_text");
                        textContainer.listenerNames.add("TextView.set_text");
                        textContainer.listenerNames.add("TextView.align");
                        // editableFlags records which map holds the view. Case 5 reads it to
                        // choose between editTexts and buttons.
                        owner.editTexts.put(id, view);
                        owner.views.put(id, view);
                        owner.editableFlags.put(id, Boolean.TRUE);
                    } else if (!data.getBoolean("button")) {
                        AdButton button = new AdButton(owner.containerContext, m, id, owner);
                        view = button;
                        // Unlike the text view, a button's setup runs inside initialize.
                        button.initialize();
                        owner.buttons.put(id, view);
                        owner.views.put(id, view);
                        owner.editableFlags.put(id, Boolean.FALSE);
                    } else {
                        AdButton button = new AdButton(owner.containerContext, m, id, owner, 0);
                        button.initialize();
                        owner.buttons.put(id, button);
                        owner.views.put(id, button);
                        owner.editableFlags.put(id, Boolean.FALSE);
                        view = button;
                    }
                    // Every branch of this case registers its view as a friendly obstruction with
                    // purpose OTHER.
                    owner.addObstruction(view, FriendlyObstructionPurpose.OTHER);
                }
                return;
            case 5:
                if (owner.handles(m)) {
                    int id = m.data.getInt("id");
                    View view = (View) owner.views.remove(Integer.valueOf(id));
                    TextView textView;
                    // A missing flag counts as not editable, so the lookup falls back to the
                    // buttons map.
                    if (Boolean.TRUE.equals(owner.editableFlags.remove(Integer.valueOf(id)))) {
                        textView = (TextView) owner.editTexts.remove(Integer.valueOf(id));
                    } else {
                        textView = (TextView) owner.buttons.remove(Integer.valueOf(id));
                    }
                    // The view is removed from the container only if the id was found in views and
                    // in the chosen map. Otherwise the id is passed on as unknown.
                    if (view != null && textView != null) {
                        owner.removeView(textView);
                    } else {
                        com.facebook.appevents.h_2.g().k();
                        g4_2.j(type, "" + id);
                    }
                }
                return;
            case 6:
                if (owner.handles(m)) {
                    int id = m.data.getInt("id");
                    AdImageView imageView = new AdImageView(owner.containerContext, m, id, owner);
                    AdJsonObject data = imageView.message.data;
                    imageView.adSessionId = data.getString("ad_session_id");
                    imageView.left = data.getInt("x");
                    imageView.top = data.getInt("y");
                    imageView.viewWidth = data.getInt("width");
                    imageView.viewHeight = data.getInt("height");
                    imageView.filePath = data.getString("filepath");
                    // dpi turns on the density-based resizing below. invert_y picks which way that
                    // resizing shifts the top edge.
                    imageView.useDpi = data.getBoolean("dpi");
                    imageView.invertY = data.getBoolean("invert_y");
                    imageView.wrapContent = data.getBoolean("wrap_content");
                    // filepath is always treated as a local file and loaded as a file URI.
                    imageView.setImageURI(Uri.fromFile(new File(imageView.filePath)));
                    if (imageView.useDpi) {
                        com.facebook.appevents.h_2.g().l();
                        float scale = DeviceInfo.scale();
                        // rescale the drawable to the requested height in density-adjusted pixels
                        float factor = imageView.viewHeight * scale / imageView.getDrawable().getIntrinsicHeight();
                        // Example: height 50 at scale 2.0 with a 200 by 100 intrinsic image gives
                        // factor 50*2/100 = 1.0. The view becomes 200 wide and 100 high.
                        imageView.viewHeight = (int) (imageView.getDrawable().getIntrinsicHeight() * factor);
                        imageView.viewWidth = (int) (imageView.getDrawable().getIntrinsicWidth() * factor);
                        // Left moves back by the new width. Top moves down by the new height with
                        // invert_y, or up by it otherwise. Continuing the example, x=300, y=400
                        // becomes left 100 and top 300, or top 500 with invert_y.
                        imageView.left -= imageView.viewWidth;
                        imageView.top = imageView.invertY ? imageView.top + imageView.viewHeight : imageView.top - imageView.viewHeight;
                    }
                    imageView.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams params;
                    if (imageView.wrapContent) {
                        // -2 is WRAP_CONTENT, so the computed width and height are ignored, though
                        // the margins still use left and top.
                        params = new FrameLayout.LayoutParams(-2, -2);
                    } else {
                        params = new FrameLayout.LayoutParams(imageView.viewWidth, imageView.viewHeight);
                    }
                    params.setMargins(imageView.left, imageView.top, 0, 0);
                    params.gravity = 0;
                    AdContainer imageContainer = imageView.container;
                    imageContainer.addView(imageView, params);
                    // Three listeners with indices 0 to 2 are added to listeners and listenerNames
                    // in the same order.
                    ImageCommandListener visibleListener = new ImageCommandListener(imageView, 0);
                    com.facebook.appevents.h_2.e("ImageView.set_visible", visibleListener);
                    imageContainer.listeners.add(visibleListener);
                    ImageCommandListener boundsListener = new ImageCommandListener(imageView, 1);
                    com.facebook.appevents.h_2.e("ImageView.set_bounds", boundsListener);
                    imageContainer.listeners.add(boundsListener);
                    ImageCommandListener imageListener = new ImageCommandListener(imageView, 2);
                    com.facebook.appevents.h_2.e("ImageView.set_image", imageListener);
                    imageContainer.listeners.add(imageListener);
                    imageContainer.listenerNames.add("ImageView.set_visible");
                    imageContainer.listenerNames.add("ImageView.set_bounds");
                    imageContainer.listenerNames.add("ImageView.set_image");
                    // The view is stored in imageViews and views because the default case removes
                    // it only when both maps contain the id.
                    owner.imageViews.put(id, imageView);
                    owner.views.put(id, imageView);
                    owner.addObstruction(imageView, FriendlyObstructionPurpose.OTHER);
                }
                return;
            default:
                if (owner.handles(m)) {
                    int id = m.data.getInt("id");
                    // Any index other than 0 to 6 lands here, negative ones included. This case is
                    // the removal counterpart of case 6.
                    View view = (View) owner.views.remove(Integer.valueOf(id));
                    AdImageView imageView = (AdImageView) owner.imageViews.remove(Integer.valueOf(id));
                    if (view != null && imageView != null) {
                        owner.removeView(imageView);
                    } else {
                        com.facebook.appevents.h_2.g().k();
                        g4_2.j(type, "" + id);
                    }
                }
                return;
        }
    }
}

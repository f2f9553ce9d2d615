/*
 * Builds readable track labels from a Format's fields and string resources. It also acts as a
 * loader factory and a resource decorator that hand the same Resources to ResourceUriLoader and
 * ResourceWrapper. trackLabel settles a track type, collects the role, resolution, channel,
 * language and bitrate parts through the helper methods, and joins them with joinNonEmpty, which
 * drops empty parts. A label that ends up empty becomes the unknown-track string.
 */
package app.track;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

import ixvelio.app.remove.R;

import app.compat.ModelLoader;
import app.compat.ModelLoaderFactory;
import app.compat.MultiModelLoaderFactory;
import app.compat.ResourceUriLoader;
import util.Util;
import wrap.ResourceWrapper;
import transcode.Decorator;
import androidx.media3.common.Format;
import options.Options;
import resource.Resource;
import androidx.media3.common.MimeTypes;

/** UI facing text labels for various media track properties. */
public final class TrackNameFormatter implements ColorItemView, ModelLoaderFactory, Decorator {

  public final Resources resources;

  public TrackNameFormatter(Resources resources) {
    this.resources = Objects.requireNonNull(resources);
  }

  /**
   * The kind argument has no effect: both paths store resources as given, without the null check
   * of the one-argument constructor.
   */
  public TrackNameFormatter(Resources resources, int kind) {
    if (kind != 1) {
      this.resources = resources;
      return;
    }
    this.resources = resources;
  }

  @Override
  public ModelLoader createFetcher(MultiModelLoaderFactory multiFactory) {
    // Asks the multi-factory for a loader from Uri to ParcelFileDescriptor and wraps that loader
    // together with resources.
    ModelLoader factory = multiFactory.build(Uri.class,
      ParcelFileDescriptor.class);
    return new ResourceUriLoader(resources, factory);
  }

  @Override
  public Resource decorate(Resource inner, Options options) {
    // A null resource stays null. Any other resource is wrapped with resources.
    if (inner == null) {
      return null;
    }
    return new ResourceWrapper(resources, inner);
  }

  /**
   * Returns a label for the provided {@link Format}.
   */
  public String trackLabel(Format format) {
    int trackType = MimeTypes.getTrackType(format.l);
    int height = format.r;
    int channelCount = format.y;
    int width = format.q;
    // Infers the track type (2 = video, 1 = audio) from codecs and dimensions when the MIME type gives none.
    if (trackType == -1) {
      String codecs = format.i;
      String videoMimeType = null;
      if (codecs != null) {
        // Splits the codecs string on commas, including any whitespace around them; an empty
        // string gives no entries. The first codec whose media MIME type is video wins.
        String[] codecList = TextUtils.isEmpty(codecs) ? new String[0]
          : codecs.trim().split("(\\s*,\\s*)", -1);
        for (String codec : codecList) {
          String mimeType = MimeTypes.getMediaMimeType(codec);
          if (mimeType != null && MimeTypes.isVideo(mimeType)) {
            videoMimeType = mimeType;
            break;
          }
        }
      }
      if (videoMimeType != null) {
        trackType = 2;
      } else {
        String audioMimeType = null;
        if (codecs != null) {
          String[] codecList = TextUtils.isEmpty(codecs) ? new String[0]
            : codecs.trim().split("(\\s*,\\s*)", -1);
          for (String codec : codecList) {
            String mimeType = MimeTypes.getMediaMimeType(codec);
            if (mimeType != null && MimeTypes.isAudio(mimeType)) {
              audioMimeType = mimeType;
              break;
            }
          }
        }
        // Falls back in this order: an audio codec gives 1, a known width or height gives 2, a
        // known channelCount or format.z gives 1, and otherwise the type stays -1. Example: null
        // codecs with width 1920 gives 2.
        if (audioMimeType != null) {
          trackType = 1;
        } else if (width != -1 || height != -1) {
          trackType = 2;
        } else if (channelCount != -1 || format.z != -1) {
          trackType = 1;
        } else {
          trackType = -1;
        }
      }
    }
    String label;
    // Resolution is shown only when both width and height are known. Example: 1280 by 720 with
    // format.h at 2,500,000 passes 1280, 720 and 2.5 to the resource strings.
    if (trackType == 2) {
      label = joinNonEmpty(roleLabel(format),
        width != -1 && height != -1
          ? resources.getString(R.string.exo_track_resolution, width, height) : "",
        bitrateLabel(format));
    } else if (trackType == 1) {
      String channelLabel = "";
      // Maps 1 channel to mono, 2 to stereo, 6 or 7 to 5.1, 8 to 7.1, and any other count of 3 or
      // more to surround. A count below 1, such as -1, adds no channel text.
      if (channelCount >= 1) {
        if (channelCount == 1) {
          channelLabel = resources.getString(R.string.exo_track_mono);
        } else if (channelCount == 2) {
          channelLabel = resources.getString(R.string.exo_track_stereo);
        } else if (channelCount == 6 || channelCount == 7) {
          channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
        } else if (channelCount == 8) {
          channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
        } else {
          channelLabel = resources.getString(R.string.exo_track_surround);
        }
      }
      label = joinNonEmpty(languageLabel(format), channelLabel, bitrateLabel(format));
    } else {
      label = languageLabel(format);
    }
    return label.length() == 0 ? resources.getString(R.string.exo_track_unknown) : label;
  }

  /**
   * Returns a label describing the language of the provided {@link Format}.
   */
  public String languageLabel(Format format) {
    String languageLabel = "";
    // Skips an empty value and "und". Otherwise format.c is read as a language tag on SDK 21 and
    // newer, and passed to the Locale constructor on older versions.
    if(!TextUtils.isEmpty(format.c) && !"und".equals(format.c)) {
      Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(format.c)
        : new Locale(format.c);
      Locale displayLocale = Util.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY)
        : Locale.getDefault();
      languageLabel = languageLocale.getDisplayName(displayLocale);
      if(!TextUtils.isEmpty(languageLabel)) {
        try {
          // Upper-cases the first code point in the display locale, so a surrogate pair stays
          // whole. If the offset is out of range, the label is left unchanged.
          int firstCodePointLen = languageLabel.offsetByCodePoints(0, 1);
          languageLabel = languageLabel.substring(0, firstCodePointLen).toUpperCase(displayLocale)
            + languageLabel.substring(firstCodePointLen);
        } catch (IndexOutOfBoundsException e) {
          // The label stays as it is.
        }
      }
    }
    String label = joinNonEmpty(languageLabel, roleLabel(format));
    // If both the language and role text are empty, format.b is used instead, or an empty string
    // when format.b is also empty.
    return TextUtils.isEmpty(label)
      ? (TextUtils.isEmpty(format.b) ? "" : format.b) : label;
  }

  /**
   * Returns a label describing the role of the provided {@link Format}.
   */
  public String roleLabel(Format format) {
    String roleLabel = "";
    // Each set bit of format.e adds one role, in the order 2, 4, 8, then 0x440. Either bit of
    // 0x440 adds closed captions once. Example: 6 gives alternate joined with supplementary.
    if((format.e & 2) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_alternate));
    }
    if((format.e & 4) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string
        .exo_track_role_supplementary));
    }
    if((format.e & 8) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_commentary));
    }
    if((format.e & 0x440) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string
        .exo_track_role_closed_captions));
    }
    return roleLabel;
  }

  /**
   * Returns a label describing the bitrate of the provided {@link Format}.
   */
  public String bitrateLabel(Format format) {
    // -1 gives no text. Other values are divided by 1,000,000 as a float, so 1,500,000 passes 1.5
    // to the resource string.
    return format.h == -1 ? ""
      : resources.getString(R.string.exo_track_bitrate, format.h / 1000000f);
  }

  /**
   * Joins multiple texts describing the properties of a track, ignoring empty texts.
   *
   * @param items Texts describing the properties of a track.
   * @return A string joining the non-empty texts with the item list format.
   */
  public String joinNonEmpty(String... items) {
    // Folds from the left through the exo_item_list resource, so "A", "", "B" becomes list(A, B).
    // Empty items are skipped, and a null item throws NullPointerException.
    String itemsJoin = "";
    for (String item : items) {
      if (item.length() > 0) {
        itemsJoin = TextUtils.isEmpty(itemsJoin) ? item : resources.getString(R.string.exo_item_list, itemsJoin, item);
      }
    }
    return itemsJoin;
  }
}

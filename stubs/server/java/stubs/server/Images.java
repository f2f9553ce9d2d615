/*
 * Stand-in for the image work of the app's backend (its object, text and wire detection, erase, enhance, anime,
 * restyle and passport models, which can't be had): plain javax.imageio / java.awt image operations that
 * BackendServer answers with. Regions are the connected areas that differ from the image's dominant colour.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Gives BackendServer's handlers static, stateless pixel operations over BufferedImages and
 * boolean arrays indexed y * w + x. decode turns uploaded bytes or base64 text into images.
 * Detection chains foreground, which marks pixels far from the dominant colour, into regions and
 * then mask, while erasing collects masks into one marked array with addMask and fills it with
 * fill. The remaining methods make the recoloured, scaled, cropped and animated results, and png
 * or base64Png encode them for the JSON answers.
 */
final class Images {
    private Images() {}

    /** A connected area of pixels that differ from the dominant colour, with its bounds (right and bottom exclusive). */
    static final class Region {
        final List<Integer> pixels = new ArrayList<>();
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right, bottom;

        int longSide() { return Math.max(right - left, bottom - top); }

        /** Mean width across the region's long side: 1 for a one-pixel line. */
        double thickness() { return pixels.size() / (double) longSide(); }
    }

    /** The image in the bytes, or, when they are not an image, in the base64 text they hold; null if neither. */
    static BufferedImage decode(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) return image;
            String text = new String(bytes, java.nio.charset.StandardCharsets.US_ASCII).trim();
            text = text.substring(text.indexOf(',') + 1);
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(text)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static String base64Png(BufferedImage image) {
        return Base64.getEncoder().encodeToString(png(image));
    }

    /** Whether each pixel differs from the image's most frequent colour (counted in 32 levels a channel). */
    static boolean[] foreground(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = image.getRGB(0, 0, w, h, null, 0, w);
        Map<Integer, Integer> counts = new HashMap<>();
        int dominant = 0, best = 0;
        for (int p : rgb) {
            int n = counts.merge(p >> 3 & 0x1f1f1f, 1, Integer::sum);
            if (n > best) { best = n; dominant = p >> 3 & 0x1f1f1f; }
        }
        int dr = (dominant >> 16 << 3) + 4, dg = ((dominant >> 8 & 0xff) << 3) + 4, db = ((dominant & 0xff) << 3) + 4;
        boolean[] fg = new boolean[rgb.length];
        for (int i = 0; i < rgb.length; i++) {
            int p = rgb[i];
            fg[i] = Math.abs((p >> 16 & 0xff) - dr) + Math.abs((p >> 8 & 0xff) - dg) + Math.abs((p & 0xff) - db) > 60;
        }
        return fg;
    }

    /** The 8-connected areas of the marked pixels, of at least minSize pixels, in scan order. */
    static List<Region> regions(boolean[] marked, int w, int h, int minSize) {
        boolean[] seen = new boolean[marked.length];
        List<Region> regions = new ArrayList<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < marked.length; start++) {
            if (!marked[start] || seen[start]) continue;
            Region region = new Region();
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll(), x = i % w, y = i / w;
                region.pixels.add(i);
                region.left = Math.min(region.left, x);
                region.top = Math.min(region.top, y);
                region.right = Math.max(region.right, x + 1);
                region.bottom = Math.max(region.bottom, y + 1);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy, n = ny * w + nx;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h && marked[n] && !seen[n]) {
                            seen[n] = true;
                            queue.add(n);
                        }
                    }
                }
            }
            if (region.pixels.size() >= minSize) regions.add(region);
        }
        return regions;
    }

    /** A grey mask of the image's size: white on the regions' pixels, black elsewhere. */
    static BufferedImage mask(int w, int h, List<Region> regions) {
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        for (Region region : regions) {
            for (int i : region.pixels) mask.getRaster().setSample(i % w, i / w, 0, 255);
        }
        return mask;
    }

    /**
     * Marks the pixels of a w x h image that the mask (scaled to that size) covers: opaque and light, or in a mask with
     * an alpha channel (the app's brush mask: opaque black strokes on transparent) opaque.
     */
    static void addMask(boolean[] marked, int w, int h, BufferedImage mask) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                int max = Math.max(p >> 16 & 0xff, Math.max(p >> 8 & 0xff, p & 0xff));
                if ((p >>> 24) >= 128 && (max >= 128 || mask.getColorModel().hasAlpha())) marked[y * w + x] = true;
            }
        }
    }

    /** The image with the marked pixels filled from outside in, each by the mean of its already known neighbours. */
    static BufferedImage fill(BufferedImage image, boolean[] marked) {
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = image.getRGB(0, 0, w, h, null, 0, w);
        boolean[] known = new boolean[rgb.length];
        List<Integer> unknown = new ArrayList<>();
        for (int i = 0; i < rgb.length; i++) {
            if (marked[i]) unknown.add(i); else known[i] = true;
        }
        while (!unknown.isEmpty()) {
            Map<Integer, Integer> filled = new HashMap<>();
            for (int i : unknown) {
                int x = i % w, y = i / w, n = 0, r = 0, g = 0, b = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= w || ny >= h || !known[ny * w + nx]) continue;
                        int p = rgb[ny * w + nx];
                        r += p >> 16 & 0xff; g += p >> 8 & 0xff; b += p & 0xff; n++;
                    }
                }
                if (n > 0) filled.put(i, 0xff000000 | r / n << 16 | g / n << 8 | b / n);
            }
            if (filled.isEmpty()) break; // everything is masked: nothing to fill from
            filled.forEach((i, p) -> { rgb[i] = p; known[i] = true; });
            unknown.removeAll(filled.keySet());
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, rgb, 0, w);
        return out;
    }

    static BufferedImage scale(BufferedImage image, int w, int h, boolean bicubic) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                bicubic ? RenderingHints.VALUE_INTERPOLATION_BICUBIC : RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** The centre part of the image with the given width:height ratio. */
    static BufferedImage centreCrop(BufferedImage image, int ratioW, int ratioH) {
        int w = image.getWidth(), h = image.getHeight();
        int cw = Math.min(w, h * ratioW / ratioH), ch = Math.min(h, w * ratioH / ratioW);
        return scale(image.getSubimage((w - cw) / 2, (h - ch) / 2, cw, ch), cw, ch, false);
    }

    /** The style's colours: hues turned and brightness cut into a few levels, both fixed by the style's name. */
    static BufferedImage recolour(BufferedImage image, String style) {
        int seed = style.hashCode();
        float turn = Math.floorMod(seed, 360) / 360f;
        int levels = 3 + Math.floorMod(seed >> 9, 5);
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = image.getRGB(0, 0, w, h, null, 0, w);
        float[] hsb = new float[3];
        for (int i = 0; i < rgb.length; i++) {
            int p = rgb[i];
            Color.RGBtoHSB(p >> 16 & 0xff, p >> 8 & 0xff, p & 0xff, hsb);
            float brightness = Math.min(1f, (Math.round(hsb[2] * (levels - 1)) + 0.25f) / (levels - 1));
            rgb[i] = Color.HSBtoRGB(hsb[0] + turn, Math.min(1f, hsb[1] * 1.3f + 0.1f), brightness);
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, rgb, 0, w);
        return out;
    }

    /** An animated GIF (at most 256 px wide) that blends from one image to the other in 8 frames, 0.15 s each. */
    static byte[] blendGif(BufferedImage from, BufferedImage to) throws IOException {
        int w = Math.min(256, to.getWidth()), h = Math.max(1, to.getHeight() * w / to.getWidth());
        BufferedImage a = scale(from, w, h, false), b = scale(to, w, h, false);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (int f = 0; f < 8; f++) {
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int p = a.getRGB(x, y), q = b.getRGB(x, y), c = 0;
                        for (int s = 0; s <= 16; s += 8) c |= ((p >> s & 0xff) * (7 - f) + (q >> s & 0xff) * f) / 7 << s;
                        frame.setRGB(x, y, c);
                    }
                }
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), param);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "15");
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(frame, null, metadata), param);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }
}

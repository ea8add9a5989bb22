// Stand-in for the app's backend, which cannot be had: its placeholder pictures and image work.
package com.yr.fy.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class StandInImages {
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)$");

    /** A solid PNG whose colour follows from the name; "name_WxH" sets its size (300x300 otherwise). */
    static byte[] placeholder(String name) {
        int[] wh = size(name);
        BufferedImage img = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 8) / (float) (1 << 24), 0.45f, 0.85f));
        g.fillRect(0, 0, wh[0], wh[1]);
        g.dispose();
        return png(img);
    }

    static int[] size(String name) {
        Matcher m = SIZE.matcher(name);
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : new int[]{300, 300};
    }

    /** "_WxH" for a picture, "" for anything ImageIO cannot read (a video). */
    static String sizeSuffix(byte[] bytes) {
        BufferedImage img = read(bytes);
        return img == null ? "" : "_" + img.getWidth() + "x" + img.getHeight();
    }

    /** The blurred, darkened copy that others see of a paid photo. */
    static byte[] dim(byte[] bytes) {
        BufferedImage src = read(bytes);
        if (src == null) return bytes;
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage small = new BufferedImage(Math.max(1, w / 24), Math.max(1, h / 24), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(src, 0, 0, small.getWidth(), small.getHeight(), null);
        g.dispose();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        g = out.createGraphics();
        g.drawImage(small, 0, 0, w, h, null);
        g.setColor(new Color(0, 0, 0, 120));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return png(out);
    }

    static String contentType(byte[] b) {
        if (b.length > 1 && b[0] == (byte) 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 1 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) return "image/jpeg";
        return "application/octet-stream";
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

// Stand-in for the app's backend server: the non-JSON replies (captcha PNG, PDF files, HTML pages).
package stub.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

final class Media {
    /** A raw reply (not the Ret envelope). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        /** the Location header of a redirect, or null */
        String location;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A 302 to url, as a payment page answers once it is paid. */
    static Raw redirect(String url) {
        Raw raw = new Raw(302, "text/plain", new byte[0]);
        raw.location = url;
        return raw;
    }

    /** 5x7 glyphs of 0-9, drawn pixel by pixel so no font is needed on a headless host. */
    private static final String[] GLYPHS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11110000010000101110000010000111110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    static Raw captchaPng(String code) {
        int w = 120, h = 44, scale = 4;
        Random rnd = new Random();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, w, h, new Color(235 + rnd.nextInt(20), 240, 235 + rnd.nextInt(20)).getRGB());
        for (int i = 0; i < 6; i++) line(img, rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h), randomColor(rnd, 120));
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c < '0' || c > '9') continue;
            String g = GLYPHS[c - '0'];
            int x0 = 8 + i * 27 + rnd.nextInt(4), y0 = 4 + rnd.nextInt(9);
            int color = randomColor(rnd, 0);
            for (int p = 0; p < 35; p++) {
                if (g.charAt(p) == '1') fill(img, x0 + (p % 5) * scale, y0 + (p / 5) * scale, scale, scale, color);
            }
        }
        for (int i = 0; i < 60; i++) img.setRGB(rnd.nextInt(w), rnd.nextInt(h), randomColor(rnd, 60));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/png", out.toByteArray());
    }

    private static int randomColor(Random rnd, int base) {
        return new Color(base + rnd.nextInt(100), base + rnd.nextInt(100), base + rnd.nextInt(100)).getRGB();
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int i = Math.max(0, x); i < Math.min(img.getWidth(), x + w); i++)
            for (int j = Math.max(0, y); j < Math.min(img.getHeight(), y + h); j++) img.setRGB(i, j, rgb);
    }

    private static void line(BufferedImage img, int x1, int y1, int x2, int y2, int rgb) {
        int n = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) + 1;
        for (int i = 0; i <= n; i++) fill(img, x1 + (x2 - x1) * i / n, y1 + (y2 - y1) * i / n, 1, 1, rgb);
    }

    /** A one-page PDF (Helvetica; non-ASCII characters become '?'). */
    static Raw pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL\n");
        for (String l : lines) {
            StringBuilder esc = new StringBuilder();
            for (char c : l.toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') esc.append('\\');
                esc.append(c < 32 || c > 126 ? '?' : c);
            }
            text.append('(').append(esc).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objs = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Raw(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    static Raw html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
                + "<h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

// Build helper, run by exec-maven-plugin as `java AarHelper.java <mode> ...`:
//   unpack <aarDir> <classesOut> <resOut>  - puts every AAR's classes.jar (and libs/*.jar) into one classes folder and copies
//                                           its res/ (rewritten for Debian's aapt v1) to resOut/<aar>/, listing the library
//                                           packages that have an R.txt in resOut/packages.txt
//   select <srcRoot> <listFile> <outDir>  - links the first commit's files that the build compiles (glob lines of listFile,
//                                           "!glob" lines leave files out) into outDir, the folder that kotlinc and javac read
//   aapt <manifest> <appRes> <resOut> <genDir> <apkOut> - runs aapt: R.java for the app and every library, and the resource APK
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarHelper {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] a) throws Exception {
        if (a[0].equals("unpack")) unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
        else if (a[0].equals("aapt")) aapt(a[1], a[2], Path.of(a[3]), Path.of(a[4]), a[5]);
        else if (a[0].equals("select")) select(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
        else throw new IllegalArgumentException(a[0]);
    }

    static void unpack(Path aarDir, Path classes, Path resOut) throws IOException {
        Files.createDirectories(classes);
        Files.createDirectories(resOut);
        List<String> packages = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path libRes = resOut.resolve(name).resolve("res");
            Map<String, byte[]> res = new TreeMap<>();
            boolean hasR = false;
            String pkg = null;
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) extractJar(zin.readAllBytes(), classes);
                    else if (n.startsWith("res/")) res.put(n.substring(4), zin.readAllBytes());
                    else if (n.equals("R.txt")) hasR = zin.readAllBytes().length > 0;
                    else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zin.readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            if (!res.isEmpty()) writeRes(res, libRes);
            if (hasR && pkg != null) packages.add(pkg + " " + name + " " + !res.isEmpty());
        }
        Files.write(resOut.resolve("packages.txt"), packages);
    }

    static void extractJar(byte[] jar, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module") || n.endsWith("module-info.class")) continue;
                Path p = out.resolve(n);
                Files.createDirectories(p.getParent());
                Files.write(p, zin.readAllBytes());
            }
        }
    }

    static final Pattern QUALIFIED_V = Pattern.compile("-v(\\d+)$");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");

    // The rewrites that Debian's aapt v1 and the API-29 framework-res need (../shared/BUILD.md)
    static void writeRes(Map<String, byte[]> res, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Map<String, String> texts = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : res.entrySet()) {
            String dir = e.getKey().substring(0, e.getKey().indexOf('/'));
            Matcher v = QUALIFIED_V.matcher(dir);
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            if (!e.getKey().endsWith(".xml")) {
                Path p = out.resolve(e.getKey());
                Files.createDirectories(p.getParent());
                Files.write(p, e.getValue());
                continue;
            }
            String s = new String(e.getValue(), StandardCharsets.UTF_8);
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            texts.put(e.getKey(), m.replaceAll(""));
        }
        for (Map.Entry<String, String> e : texts.entrySet()) {
            String s = e.getValue();
            for (Map.Entry<String, String> mc : macros.entrySet()) s = s.replace("@macro/" + mc.getKey() + "\"", mc.getValue() + "\"").replace(">@macro/" + mc.getKey() + "<", ">" + mc.getValue() + "<");
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(s).replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            s = s.replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>");
            s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            if (e.getKey().startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
            Path p = out.resolve(e.getKey());
            Files.createDirectories(p.getParent());
            Files.writeString(p, s);
        }
    }

    static void select(Path root, Path list, Path out) throws IOException {
        List<PathMatcher> in = new ArrayList<>(), ex = new ArrayList<>();
        for (String l : Files.readAllLines(list)) {
            l = l.strip();
            if (l.isEmpty() || l.startsWith("#")) continue;
            boolean not = l.startsWith("!");
            (not ? ex : in).add(FileSystems.getDefault().getPathMatcher("glob:" + (not ? l.substring(1) : l)));
        }
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = root.relativize(p);
                if (in.stream().anyMatch(m -> m.matches(rel)) && ex.stream().noneMatch(m -> m.matches(rel))) {
                    Path dst = out.resolve(rel);
                    Files.createDirectories(dst.getParent());
                    Files.createSymbolicLink(dst, p.toAbsolutePath());
                }
            }
        }
    }

    static void aapt(String manifest, String appRes, Path resOut, Path gen, String apk) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, "-S", appRes));
        List<String> pkgs = new ArrayList<>(List.of("io.rong.imkit")); // the app's own files in io.rong.imkit read that R
        for (String line : Files.readAllLines(resOut.resolve("packages.txt"))) {
            String[] p = line.split(" ");
            if (p[2].equals("true")) { cmd.add("-S"); cmd.add(resOut.resolve(p[1]).resolve("res").toString()); }
            if (!pkgs.contains(p[0])) pkgs.add(p[0]);
        }
        for (Path extra : new Path[]{Path.of(appRes).resolveSibling("assets")}) if (Files.isDirectory(extra)) { cmd.add("-A"); cmd.add(extra.toString()); }
        Files.createDirectories(gen);
        Files.createDirectories(Path.of(apk).getParent());
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk, "--extra-packages", String.join(":", pkgs)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) { System.err.println(String.join(" ", cmd)); System.exit(1); }
    }
}

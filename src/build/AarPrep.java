import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, `java AarPrep.java ...`, JDK 11+ source launcher).
 *
 *  1. every AAR copied by maven-dependency-plugin into target/aars/main (compile+runtime scope)
 *     and target/aars/test (test scope) is unzipped to target/aar/<file name>/
 *  2. its classes.jar and libs/*.jar are unpacked into target/classes (main) or target/test-classes (test),
 *     so javac, surefire and Robolectric see them on the ordinary class path
 *     Pre-AndroidX libraries (ARouter 1.5.2, LeakCanary 1.6.3, RxLifecycle/RxBinding 2) still refer to
 *     android.support.* classes: their class files are "jetified" on the way (constant pool rewrite,
 *     table JETIFY below), as the Android Gradle plugin does with android.enableJetifier=true
 *  3. aapt (v1, Debian) compiles src/main/res + every main AAR's res/ into the resource APK
 *     (resources.arsc + binary manifest + assets) and writes R.java for the app package and,
 *     via --extra-packages, for every AAR's package
 *
 * args: buildDir manifest appResDir assetsDir aapt frameworkApk resourceApk
 */
public class AarPrep {
    public static void main(String[] a) throws Exception {
        Path build = Paths.get(a[0]);
        Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]), assets = Paths.get(a[3]);
        String aapt = a[4], framework = a[5];
        Path apk = Paths.get(a[6]);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String scope : new String[] {"main", "test"}) {
            Path in = build.resolve("aars").resolve(scope);
            Path classesOut = build.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classesOut);
            if (!Files.isDirectory(in)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.list(in)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = build.resolve("aar").resolve(name);
                unzip(aar, dir, n -> true);
                Path classesJar = dir.resolve("classes.jar");
                if (Files.exists(classesJar)) unzipClasses(classesJar, classesOut);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(j, classesOut);
                }
                if (scope.equals("main")) {
                    Path res = dir.resolve("res");
                    if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
                    String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                    // R classes are needed for every library package (its code refers to <pkg>.R even without res/)
                    if (pkg != null && Files.exists(dir.resolve("R.txt"))) packages.add(pkg);
                }
            }
        }

        Path gen = build.resolve("generated-sources").resolve("r");
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
        cmd.add("-S"); cmd.add(appRes.toString());                // app resources win over library ones
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        String appPkg = manifestPackage(manifest);
        packages.remove(appPkg);
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.write(build.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) { System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd)); System.exit(rc); }
    }

    // ---- jetifier (only classes that androidx really moved; androidx.core still ships android.support.v4.os.ResultReceiver etc.)
    static final String[][] JETIFY = {
        {"android/support/annotation/", "androidx/annotation/"},                    // package prefix
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"},
        {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
        {"android/support/v7/app/AppCompatDialogFragment", "androidx/appcompat/app/AppCompatDialogFragment"},
    };
    static final List<Object[]> JETIFY_RX = new ArrayList<>();
    static {
        for (String[] m : JETIFY) for (String sep : new String[] {"/", "."}) {
            String from = m[0].replace("/", sep), to = m[1].replace("/", sep);
            // a class name must end there (";", "$", "<", end...), a package prefix needs nothing
            String tail = from.endsWith(sep) ? "" : "(?![A-Za-z0-9_])";
            JETIFY_RX.add(new Object[] {Pattern.compile(Pattern.quote(from) + tail), Matcher.quoteReplacement(to)});
        }
    }

    static String jetify(String s) {
        if (!s.contains("android") || !(s.contains("support/") || s.contains("support."))) return s;
        for (Object[] r : JETIFY_RX) s = ((Pattern) r[0]).matcher(s).replaceAll((String) r[1]);
        return s;
    }

    /** Rewrites the CONSTANT_Utf8 entries of a class file; everything else is copied byte for byte. */
    static byte[] jetifyClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 64);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());            // magic
        out.writeShort(in.readUnsignedShort()); // minor
        out.writeShort(in.readUnsignedShort()); // major
        int n = in.readUnsignedShort();
        out.writeShort(n);
        boolean changed = false;
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: { String s = in.readUTF(); String t = jetify(s); changed |= !t.equals(s); out.writeUTF(t); break; }
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        if (!changed) return b;
        byte[] rest = new byte[in.available()];
        in.readFully(rest);
        out.write(rest);
        out.flush();
        return bo.toByteArray();
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || !isClassPathEntry(name)) continue;
                Path t = out.resolve(name).normalize();
                if (!t.startsWith(out)) throw new IOException("bad zip entry " + name);
                Files.createDirectories(t.getParent());
                byte[] data = z.readAllBytes();
                if (name.endsWith(".class")) data = jetifyClass(data);
                Files.write(t, data);
            }
        }
    }

    static boolean isClassPathEntry(String n) {
        // keep classes and Java resources, drop jar signatures/manifest
        return !(n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"));
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher x = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(new String(Files.readAllBytes(m), "UTF-8"));
        return x.find() ? x.group(1) : null;
    }

    interface Filter { boolean keep(String name); }

    static void unzip(Path zip, Path out, Filter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.keep(e.getName())) continue;
                Path t = out.resolve(e.getName()).normalize();
                if (!t.startsWith(out)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}

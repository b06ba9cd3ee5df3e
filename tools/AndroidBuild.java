// Build step that Maven runs before compiling (see pom.xml). It does, for this Maven build, what the
// Android Gradle plugin would: the filtered source copy (excluded-sources.txt), the AARs' classes and
// resources, R and BuildConfig through Debian's aapt, and the resource apk that Robolectric loads.
// Usage: java tools/AndroidBuild.java <basedir> key=value...
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares an Android app for a plain JVM compile and Robolectric tests. It copies the app sources
 * minus an exclude list, unpacks AAR libraries into the class folder and a resource folder, and
 * rewrites library resources into forms aapt1 reads. It then runs aapt to produce the app's R
 * classes and a resource apk, and finally writes library R classes, BuildConfig and a Robolectric
 * properties file. All steps share the static base and target paths and the opts map, and main
 * calls them in a fixed order: unpackAars fills aarClasses before removeStaleClasses reads it, and
 * runAapt writes r-txt/R.txt before writeLibraryRs reads it.
 */
public class AndroidBuild {
    static Path base, target;
    /**
     * Keys read later: aapt, framework, package, extraPackages, and any key starting with
     * buildConfig.
     */
    static final Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        for (int i = 1; i < args.length; i++) {
            // Every argument after the base must contain '=': without it indexOf gives -1 and
            // substring(0, -1) throws. Only the first '=' splits, so buildConfig.URL=a=b stores
            // key buildConfig.URL with value a=b.
            int eq = args[i].indexOf('=');
            opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        copySources();
        List<Aar> aars = unpackAars();
        removeStaleClasses();
        runAapt(aars);
        writeLibraryRs(aars);
        writeBuildConfig();
        writeTestConfig();
    }

    // ---- sources: one exclude list, the rest is copied as it stands -------------------------------
    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("app-src");
        Set<String> excluded = new TreeSet<>();
        for (String line : Files.readAllLines(base.resolve("excluded-sources.txt"), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped; entries are paths relative to
            // src/main/java.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // A missing entry only prints a warning and still stays in the set.
            if (!Files.exists(src.resolve(line))) System.out.println("[android-build] excluded file is gone: " + line);
            excluded.add(line);
        }
        // The output folder is wiped first, so a file deleted from the sources or newly excluded
        // does not linger from an earlier run.
        deleteTree(out);
        int copied = 0;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so Windows paths compare with the slash-form entries.
                String rel = src.relativize(p).toString().replace('\\', '/');
                // An entry matches the file itself or, read as a folder, every path below it, with
                // or without a trailing slash: com/x excludes com/x/A.java but not com/xy/B.java,
                // because the prefix tested is com/x/.
                if (excluded.stream().anyMatch(e -> rel.equals(e) || rel.startsWith(e.endsWith("/") ? e : e + "/"))) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        System.out.println("[android-build] sources: " + copied + " copied, " + excluded.size() + " entries excluded");
    }

    // ---- AARs: classes onto the class path, resources made readable for aapt1 ---------------------
    static class Aar { String name, pkg; Path res; List<String> rTxt = new ArrayList<>(); }

    static List<Aar> unpackAars() throws IOException {
        Path classes = target.resolve("classes"), resRoot = target.resolve("aar-res");
        Files.createDirectories(classes);
        List<Aar> list = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the AAR order between runs; it sets the order of the -S folders given
            // to aapt, and when two jars hold the same class name, the later AAR's copy wins.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            Aar aar = new Aar();
            aar.name = file.getFileName().toString().replaceAll("\\.aar$", "");
            aar.res = resRoot.resolve(aar.name);
            // The .done marker is written last, so an AAR finished in an earlier run is not
            // extracted again, while one whose run stopped midway has no marker and is wiped and
            // redone.
            boolean fresh = !Files.exists(aar.res.resolve(".done"));
            if (fresh) deleteTree(aar.res);
            List<String> extracted = new ArrayList<>();
            try (ZipFile zip = new ZipFile(file.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        // The package is taken from the manifest text by regex; with no match pkg
                        // stays null and the AAR gets no R class.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                        if (m.find()) aar.pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        // The manifest and R.txt are read on every run, even when not fresh,
                        // because neither is kept on disk between runs.
                        aar.rTxt = Arrays.asList(read(zip, e).split("\n"));
                    } else if (fresh && (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extracted.addAll(unzipJar(zip.getInputStream(e), classes));
                    } else if (fresh && n.startsWith("res/") && keepResFolder(n.split("/")[1])) {
                        Path dest = aar.res.resolve(n);
                        Files.createDirectories(dest.getParent());
                        Files.copy(zip.getInputStream(e), dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            if (fresh) {
                if (Files.isDirectory(aar.res.resolve("res"))) fixResources(aar.res.resolve("res"));
                Files.createDirectories(aar.res);
                // The extracted entry names are stored so later runs, which skip extraction, still
                // know which files in target/classes belong to AARs.
                Files.write(aar.res.resolve(".classes"), extracted, StandardCharsets.UTF_8);
                Files.write(aar.res.resolve(".done"), new byte[0]);
            }
            // Reading from the file in both cases fills aarClasses the same way on fresh and
            // cached runs.
            aarClasses.addAll(Files.readAllLines(aar.res.resolve(".classes"), StandardCharsets.UTF_8));
            list.add(aar);
        }
        return list;
    }

    /** aapt1 (API 29) knows no qualifier of a newer platform. */
    static boolean keepResFolder(String folder) {
        // Only a trailing -vN qualifier counts: values-v31 is dropped, values-v21 and values-night
        // are kept.
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(folder);
        return !m.find() || Integer.parseInt(m.group(1)) < 30;
    }

    static final Set<String> aarClasses = new HashSet<>();

    /** The app's classes of an earlier build go, so that an excluded file leaves no class behind. */
    static void removeStaleClasses() throws IOException {
        // unpackAars has created this folder, so the walk also works on a first run; every file
        // not listed in some AAR's .classes is deleted.
        Path classes = target.resolve("classes");
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                if (!aarClasses.contains(classes.relativize(p).toString().replace('\\', '/'))) Files.delete(p);
            }
        }
    }

    static List<String> unzipJar(InputStream in, Path dest) throws IOException {
        List<String> names = new ArrayList<>();
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Kotlin finds top-level functions through META-INF/*.kotlin_module
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") || n.endsWith("module-info.class")) continue;
            Path p = dest.resolve(n);
            Files.createDirectories(p.getParent());
            // ZipInputStream ends each read at the current entry's end, so this copies one entry;
            // the stream is left open because the caller's ZipFile owns what it wraps.
            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
            names.add(n);
        }
        return names;
    }

    /** What aapt1 can't read in newer AAR resources, written in the older forms it can. */
    static void fixResources(Path res) throws IOException {
        // Macros are collected from all XML files of the AAR before any rewriting, so a use in one
        // file can take a value declared in another.
        Map<String, String> macros = new HashMap<>();
        List<Path> xml;
        try (Stream<Path> s = Files.walk(res)) {
            xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Trailing whitespace is part of the pattern so that removing a declaration leaves no
        // blank line behind.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path p : xml) {
            Matcher m = macro.matcher(readFile(p));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        Pattern macroUse = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xml) {
            String s = readFile(p), t = s;
            String folder = p.getParent().getFileName().toString();
            if (folder.startsWith("values")) {
                t = macro.matcher(t).replaceAll("");
                // Percentage dimens such as <dimen name="x">50%</dimen> become fraction items.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                t = t.replaceAll("<id name=", "<item type=\"id\" name=");
                // The lStar attribute declaration is renamed to a non-android name with float
                // format, and a step below strips every android:lStar usage from all files.
                t = t.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // Declarations of android: attributes lose their format, whichever side of the
                // name it stands on.
                t = t.replaceAll("(<attr name=\"android:[A-Za-z]+\") format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[A-Za-z]+\")", "<attr $1");
            } else if (folder.startsWith("layout")) {
                // Layout references @id/ become @+id/, so the id is declared where it is used.
                t = t.replace("\"@id/", "\"@+id/");
            }
            t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            Matcher u = macroUse.matcher(t);
            StringBuffer sb = new StringBuffer();
            while (u.find()) u.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(u.group(1), u.group())));
            u.appendTail(sb);
            t = sb.toString();
            // Only files whose text changed are written back.
            if (!t.equals(s)) Files.write(p, t.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- aapt: R for the app's packages and the resource apk --------------------------------------
    static void runAapt(List<Aar> aars) throws Exception {
        Path gen = target.resolve("generated-sources/android");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("r-txt"));
        // The aapt executable comes from opts or is looked up as aapt on the PATH; framework names
        // the platform jar passed with -I.
        List<String> cmd = new ArrayList<>(Arrays.asList(opts.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "--non-constant-id",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", opts.get("framework"), "-S", base.resolve("src/main/res").toString()));
        for (Aar a : aars) {
            // Each AAR that kept a res folder adds one more -S, in sorted AAR order.
            if (Files.isDirectory(a.res.resolve("res"))) { cmd.add("-S"); cmd.add(a.res.resolve("res").toString()); }
        }
        String extra = opts.getOrDefault("extraPackages", "");
        // extraPackages is colon-separated, and aapt writes an R class for each of these packages
        // too.
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
        // R.txt in target/r-txt feeds writeLibraryRs, and resources.ap_ is the apk that
        // writeTestConfig points Robolectric to.
        cmd.addAll(Arrays.asList("-J", gen.toString(), "--output-text-symbols", target.resolve("r-txt").toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit aborts the whole build step.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** Library R classes hold only the names each AAR declares, with this build's ids. */
    static void writeLibraryRs(List<Aar> aars) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("r-txt/R.txt"), StandardCharsets.UTF_8)) {
            // R.txt lines read type, class, name, value, e.g. int string app_name 0x7f0b0001 keyed
            // as string app_name; the limit of 4 keeps a styleable array such as { 0x1, 0x2 } in
            // one field.
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], line);
        }
        // The app package and extra packages already got R classes from aapt and are skipped;
        // splitting an empty option yields one empty string that matches no package.
        Set<String> own = new HashSet<>(Arrays.asList(opts.getOrDefault("extraPackages", "").split(":")));
        own.add(opts.get("package"));
        Map<String, Map<String, String>> byPackage = new TreeMap<>();
        for (Aar a : aars) {
            if (a.pkg == null || own.contains(a.pkg)) continue;
            for (String line : a.rTxt) {
                String[] f = line.trim().split(" ", 4);
                // AARs sharing a package merge into one map and duplicate names collapse; the
                // stored value is the AAR's own type, int or int[], so a name this build lacks
                // still gets the right kind.
                if (f.length == 4) byPackage.computeIfAbsent(a.pkg, k -> new TreeMap<>()).put(f[1] + " " + f[2], f[0]);
            }
        }
        Path gen = target.resolve("generated-sources/android");
        for (Map.Entry<String, Map<String, String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue().keySet()) {
                String line = values.get(key);
                String[] k = key.split(" ");
                StringBuilder sb = types.computeIfAbsent(k[0], t -> new StringBuilder());
                if (line == null) {
                    // a resource of a newer platform that aapt1 was not given
                    sb.append(e.getValue().get(key).equals("int[]") ? "    public static int[] " + k[1] + " = new int[0];\n"
                            : "    public static int " + k[1] + " = 0;\n");
                    continue;
                }
                String[] f = line.split(" ", 4);
                // The value is copied as aapt wrote it, so an array field becomes new int[] { 0x1,
                // 0x2 }.
                if (f[0].equals("int[]")) sb.append("    public static int[] ").append(f[2]).append(" = new int[] ").append(f[3]).append(";\n");
                else sb.append("    public static int ").append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
            // TreeMaps keep classes and fields sorted, so the generated source is the same between
            // runs.
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            java.append("}\n");
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, java.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void writeBuildConfig() throws IOException {
        String pkg = opts.get("package");
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class BuildConfig {\n");
        java.append("  public static final String APPLICATION_ID = \"").append(pkg).append("\";\n");
        for (String key : new TreeSet<>(opts.keySet())) {
            if (key.startsWith("buildConfig."))
                java.append("  public static final String ").append(key.substring(12)).append(" = \"").append(opts.get(key)).append("\";\n");
        }
        java.append("}\n");
        Path f = target.resolve("generated-sources/android").resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
        Files.createDirectories(f.getParent());
        Files.write(f, java.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Robolectric reads the resource apk and the manifest from here. */
    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // base and target are absolute, so the properties hold absolute paths.
        String text = "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + opts.get("package") + "\n";
        Files.write(f, text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- small helpers ---------------------------------------------------------------------------
    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static String readFile(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parents, so each folder is empty when it
            // is deleted; a missing path returns early above.
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}

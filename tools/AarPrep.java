/*
 * Builds everything a Robolectric test run needs from the Maven-resolved AARs and the app's
 * resources, all driven from main. The key=value arguments go into the shared opt map, which req,
 * list and aarList read. main fingerprints every input and returns early when that fingerprint
 * matches both stamp copies and the outputs exist. Otherwise it deletes the class files listed by
 * the previous run and rebuilds. unzip, called through extractJars, adds each class file it writes
 * to the shared extracted list, which main saves at the end. The stamps are written only after
 * everything else succeeded.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step for an Android app built by Maven and tested under Robolectric (no Gradle, no SDK).
 * Run with the JDK's single-file source launcher:  java tools/AarPrep.java key=value ...
 *
 *  1. unzips every AAR listed in mainAars/testAars (files written by dependency:build-classpath);
 *  2. extracts their classes.jar and libs/*.jar into classes (main) / testClasses (test AARs);
 *  3. copies app and AAR res/ dirs into workDir, made digestible for Debian's aapt (v1, API 29):
 *       - drops resource dirs qualified -vNN with NN > maxApi (they use attrs framework-res lacks),
 *       - values: <id name="x"/> becomes <item type="id" name="x"/>,
 *                 <dimen name="x">30%</dimen> becomes <item name="x" type="dimen" format="fraction">30%</item>,
 *                 <attr name="android:x" format=".."> loses its format (aapt1 calls it a redefinition),
 *       - other XML: "@id/x" becomes "@+id/x" (aapt1 rejects forward references to ids);
 *     skins: module folders NNN_name, each packed by aapt into skinAssets/skins/name.skin, an asset of the app;
 *  4. runs aapt package: R.java for the app package and every AAR package, and a resource apk;
 *  5. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
 * Skips all work when its inputs have not changed since the last run.
 */
public class AarPrep {
  /**
   * Filled once by main; a repeated key keeps its first position but takes the last value.
   */
  static Map<String, String> opt = new LinkedHashMap<>();

  /**
   * Throws IllegalArgumentException for an absent or empty value; skinAssets and frameworkRes are
   * only checked after workDir and genDir have already been cleared.
   */
  static String req(String k) {
    String v = opt.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  /**
   * Gives comma-separated paths with blanks dropped and the rest trimmed, so "a, ,b" gives [a, b];
   * existence is not checked here.
   */
  static List<Path> list(String k) throws IOException {
    List<Path> out = new ArrayList<>();
    String v = opt.get(k);
    if (v == null || v.isEmpty()) return out;
    for (String s : v.split(",")) if (!s.isBlank()) out.add(Paths.get(s.trim()));
    return out;
  }

  /** Reads a file written by dependency:build-classpath (entries separated by the path separator). */
  static List<Path> aarList(String k) throws IOException {
    List<Path> out = new ArrayList<>();
    String f = opt.get(k);
    // A missing key, a file that does not exist, or a file holding only whitespace yields no AARs
    // rather than an error.
    if (f == null || !Files.exists(Paths.get(f))) return out;
    String s = Files.readString(Paths.get(f)).trim();
    if (s.isEmpty()) return out;
    // The separator is quoted so it matches literally, ':' on Unix and ';' on Windows.
    for (String p : s.split(Pattern.quote(File.pathSeparator))) if (!p.isBlank()) out.add(Paths.get(p.trim()));
    return out;
  }

  /**
   * The order of steps matters: fingerprint before any delete, old extraction removed before new
   * jars are unpacked, skins packed before the app apk so they can join its assets, stamps last.
   */
  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      // Only the first '=' splits, so a value may contain '='; an argument without one makes
      // substring(0, -1) throw StringIndexOutOfBoundsException.
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path work = Paths.get(req("workDir"));
    Path classes = Paths.get(req("classes"));
    Path testClasses = Paths.get(req("testClasses"));
    Path manifest = Paths.get(req("manifest"));
    List<Path> appRes = list("res");
    List<Path> appAssets = list("assets");
    Path gen = Paths.get(req("genDir"));
    Path apk = Paths.get(req("apk"));
    Path testConfig = Paths.get(req("testConfig"));
    int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
    List<Path> mainAars = aarList("mainAars");
    List<Path> testAars = aarList("testAars");

    // ---- up-to-date check
    StringBuilder fp = new StringBuilder(String.join(" ", args)).append('\n');
    // The fingerprint starts with the raw argument line, so changing any option forces a rebuild;
    // each file then adds size and modification time only, as contents are not read.
    for (Path p : concat(mainAars, testAars, List.of(manifest))) fp.append(stamp(p)).append('\n');
    List<Path> skinDirs = list("skins");
    for (Path r : concat(appRes, appAssets, skinDirs)) {
      if (!Files.isDirectory(r)) continue;
      // Sorting makes the text independent of walk order; entries that are not directories
      // contribute nothing.
      try (var s = Files.walk(r)) { s.filter(Files::isRegularFile).sorted().forEach(p -> fp.append(stamp(p)).append('\n')); }
    }
    // Editing the file named by self forces a rebuild; with no self option this line is the same
    // on every run.
    fp.append(stamp(Paths.get(opt.getOrDefault("self", "")))).append('\n');
    String fingerprint = sha(fp.toString());
    Path stampFile = work.resolve("aarprep.stamp");
    // The second copy lives inside classes, so deleting that directory, which also removes the
    // extracted classes, forces a rebuild even when workDir's stamp still matches.
    Path marker = classes.resolve("META-INF/aarprep.stamp");
    // Skipping requires all five conditions; a missing apk, test config or genDir triggers a full
    // rebuild despite matching stamps.
    if (readOrEmpty(stampFile).equals(fingerprint) && readOrEmpty(marker).equals(fingerprint)
        && Files.exists(apk) && Files.exists(testConfig) && Files.isDirectory(gen)) {
      System.out.println("[aarprep] up to date");
      return;
    }
    // remove the classes extracted by the previous run, so that a dropped AAR leaves nothing behind
    Path extractedList = work.resolve("extracted.txt");
    // Only files this tool unzipped into classes or testClasses are deleted, so compiled sources
    // there survive.
    if (Files.exists(extractedList))
      for (String f : Files.readAllLines(extractedList)) if (!f.isBlank()) Files.deleteIfExists(Paths.get(f));
    // workDir and genDir are wiped whole, so unpacked AARs and R.java files of dropped
    // dependencies disappear.
    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(work);
    Files.createDirectories(gen);

    // ---- unpack AARs
    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>(appAssets);
    List<String> packages = new ArrayList<>();
    int n = 0;
    for (Path aar : appRes) {
      if (!Files.isDirectory(aar)) continue;
      Path dst = work.resolve(String.format("res-app-%02d", n++));
      copyRes(aar, dst, maxApi);
      resDirs.add(dst);
    }
    n = 0;
    for (Path aar : mainAars) {
      // The two-digit counter keeps AARs with the same file name in separate directories.
      Path dir = work.resolve(String.format("aar-%02d-%s", n++, aar.getFileName().toString().replaceAll("\\.aar$", "")));
      unzip(aar, dir, null, null);
      extractJars(dir, classes);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) {
        Path fixed = dir.resolve("res-aapt");
        copyRes(res, fixed, maxApi);
        resDirs.add(fixed);
      }
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
      Path rtxt = dir.resolve("R.txt");
      // An AAR gets an R class if it has a res directory or a non-empty R.txt; one with neither is
      // left out of --extra-packages, and a repeated package is added once.
      boolean hasR = Files.isDirectory(res) || (Files.exists(rtxt) && Files.size(rtxt) > 0);
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (hasR && pkg != null && !packages.contains(pkg)) packages.add(pkg);
    }
    // n is not reset, so test AAR directories continue the main numbering and cannot collide with
    // it.
    for (Path aar : testAars) {
      Path dir = work.resolve(String.format("aar-%02d-%s", n++, aar.getFileName().toString().replaceAll("\\.aar$", "")));
      unzip(aar, dir, null, null);
      // Test AARs only supply classes; their resources and packages never reach aapt.
      extractJars(dir, testClasses);
    }
    String appPkg = manifestPackage(manifest);
    // The -M manifest already yields the app's R; with no package attribute appPkg is null and
    // nothing is removed.
    packages.remove(appPkg);

    // ---- skin packs: each listed module becomes a resource-only apk, packed as an asset of the app
    if (!skinDirs.isEmpty()) {
      Path skinAssets = Paths.get(req("skinAssets"));
      // Wiped first so a removed skin module leaves no stale .skin file.
      deleteTree(skinAssets);
      for (Path sd : skinDirs) {
        // a skin module NNN_name holds src/main/AndroidManifest.xml and src/main/res; it becomes skins/name.skin
        Path m = sd.resolve("src/main");
        if (!Files.exists(m.resolve("AndroidManifest.xml"))) continue;
        // The leading digits and underscore are dropped: 010_night gives skins/night.skin; a
        // folder without that prefix keeps its full name.
        String name = sd.getFileName().toString().replaceFirst("^\\d+_", "");
        Path out = skinAssets.resolve("skins/" + name + ".skin");
        Files.createDirectories(out.getParent());
        Path fixed = work.resolve("skin-" + name);
        copyRes(m.resolve("res"), fixed, maxApi);
        // Without -J or -m no R.java is generated for a skin; only the packaged resources are
        // used.
        List<String> sc = List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f",
            "-M", m.resolve("AndroidManifest.xml").toString(), "-I", req("frameworkRes"),
            "-S", fixed.toString(), "-F", out.toString());
        Files.writeString(work.resolve("aapt-skin-" + name + ".txt"), String.join(" ", sc) + "\n");
        int src = new ProcessBuilder(sc).inheritIO().start().waitFor();
        // A failing skin ends the process with aapt's exit code before the app apk and the stamps
        // are written, so the next run starts over.
        if (src != 0) { System.err.println("[aarprep] aapt failed for skin " + m); System.exit(src); }
      }
      // The directory exists only if at least one skin module had a manifest.
      if (Files.isDirectory(skinAssets)) assetDirs.add(skinAssets);
    }

    // ---- aapt
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay",
        "-M", manifest.toString(),
        "-I", req("frameworkRes"),
        "-J", gen.toString(),
        "-F", apk.toString()));
    // App resource dirs were added to resDirs first, so they lead the -S list, which aapt scans
    // left to right, the first match winning.
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // appAssets entries were never checked for existence, hence the test here.
    for (Path a : assetDirs) if (Files.isDirectory(a)) { cmd.add("-A"); cmd.add(a.toString()); }
    // aapt writes one extra R.java per listed package, names joined with ':'.
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Files.createDirectories(apk.getParent());
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("[aarprep] aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
      System.exit(rc);
    }

    // ---- Robolectric: where the binary resources are
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    // customPackage overrides the R package Robolectric uses; if neither it nor a manifest package
    // is present, setProperty throws NullPointerException on the null value.
    props.setProperty("android_custom_package", opt.getOrDefault("customPackage", appPkg));
    Files.createDirectories(testConfig.getParent());
    // ISO-8859-1 matches the encoding Properties.load assumes for a byte stream.
    try (Writer w = Files.newBufferedWriter(testConfig, StandardCharsets.ISO_8859_1)) { props.store(w, "written by AarPrep"); }

    // The next run deletes exactly the files listed here before extracting again.
    Files.write(extractedList, extracted);
    // Written only on success: after any earlier exit the stamp file is gone with the wiped
    // workDir, so the next run rebuilds.
    Files.writeString(stampFile, fingerprint);
    Files.createDirectories(marker.getParent());
    Files.writeString(marker, fingerprint);
    // The count adds one for the app's own package.
    System.out.println("[aarprep] " + mainAars.size() + " main AARs, " + testAars.size() + " test AARs, "
        + resDirs.size() + " res dirs, R for " + (packages.size() + 1) + " packages -> " + apk);
  }

  /**
   * Only jar extraction records into this list; AAR unpacking into workDir passes null.
   */
  static final List<String> extracted = new ArrayList<>();

  static String readOrEmpty(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : ""; }

  @SafeVarargs
  static <T> List<T> concat(List<T>... ls) { List<T> o = new ArrayList<>(); for (List<T> l : ls) o.addAll(l); return o; }

  /**
   * One line per file, path then size and modification millis; a missing file gives "path -" and
   * an I/O error "path ?", so files that appear or vanish also change the fingerprint.
   */
  static String stamp(Path p) {
    try {
      if (p.toString().isEmpty() || !Files.exists(p)) return p + " -";
      return p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis();
    } catch (IOException e) { return p + " ?"; }
  }

  /**
   * Gives 32 digest bytes as 64 lowercase hex digits, two per byte.
   */
  static String sha(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    StringBuilder b = new StringBuilder();
    for (byte x : d) b.append(String.format("%02x", x));
    return b.toString();
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse path order puts children before their parents, so each directory is empty when
    // deleted; a failed File.delete is silently ignored.
    try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
  }

  static String manifestPackage(Path m) throws IOException {
    if (!Files.exists(m)) return null;
    // Uses a regex, not an XML parser: DOTALL and the lazy [^>]*? let package sit on a later line
    // of the first manifest tag, but only double-quoted values match.
    Matcher mm = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(m));
    return mm.find() ? mm.group(1) : null;
  }

  /** Unzips zip into dir; if filter is non-null only entries it accepts; records written files in written. */
  static void unzip(Path zip, Path dir, java.util.function.Predicate<String> filter, List<String> written) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory() || (filter != null && !filter.test(name))) continue;
        Path out = dir.resolve(name).normalize();
        // An entry such as ../x normalizes to a path outside dir and aborts with IOException
        // instead of being written.
        if (!out.startsWith(dir)) throw new IOException("bad entry " + name + " in " + zip);
        Files.createDirectories(out.getParent());
        // A later jar overwrites a same-named class from an earlier one, so classpath order, and
        // within an AAR classes.jar before sorted libs jars, decides which copy survives.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        if (written != null) written.add(out.toString());
      }
    }
  }

  /** classes.jar and libs/*.jar of an unpacked AAR, unzipped into a class directory. */
  static void extractJars(Path aarDir, Path classesDir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) try (var s = Files.list(libs)) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
    for (Path j : jars)
      unzip(j, classesDir, name -> !name.equals("META-INF/MANIFEST.MF") && !name.endsWith("module-info.class")
          && !name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"), extracted);
  }

  static final Pattern VERSION = Pattern.compile("^v(\\d+)$");
  /**
   * Handles both <id name="x"/> and <id name="x"></id>, but only when name is the tag's first
   * attribute.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Takes values like 30%, -12.5% or 50%p; the p suffix is kept inside the fraction item.
   */
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * Goes one level deep, as resource type dirs are flat: non-XML files and everything under raw
   * are copied byte for byte, other XML is rewritten as UTF-8 text.
   */
  static void copyRes(Path src, Path dst, int maxApi) throws IOException {
    try (var dirs = Files.list(src)) {
      for (Path d : (Iterable<Path>) dirs.sorted()::iterator) {
        if (!Files.isDirectory(d)) continue;
        String dn = d.getFileName().toString();
        boolean tooNew = false;
        // Every dash-separated qualifier is checked, so with maxApi 29 values-land-v30 is skipped
        // and values-v29 kept.
        for (String q : dn.split("-")) { Matcher m = VERSION.matcher(q); if (m.matches() && Integer.parseInt(m.group(1)) > maxApi) tooNew = true; }
        if (tooNew) { System.out.println("[aarprep] skipping " + d + " (needs API > " + maxApi + ")"); continue; }
        boolean values = dn.equals("values") || dn.startsWith("values-");
        boolean raw = dn.equals("raw") || dn.startsWith("raw-");
        Path out = dst.resolve(dn);
        Files.createDirectories(out);
        try (var files = Files.list(d)) {
          for (Path f : (Iterable<Path>) files::iterator) {
            Path o = out.resolve(f.getFileName().toString());
            if (raw || !f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            if (values) {
              x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
              x = PERCENT_DIMEN.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
              Matcher m = ATTR_TAG.matcher(x);
              StringBuilder sb = new StringBuilder();
              while (m.find()) {
                String t = m.group();
                // Only attrs named android:... lose their format; app-defined attrs keep it.
                if (t.contains("name=\"android:")) t = FORMAT.matcher(t).replaceAll("");
                // quoteReplacement keeps a $ or backslash in the tag from being read as a group
                // reference.
                m.appendReplacement(sb, Matcher.quoteReplacement(t));
              }
              m.appendTail(sb);
              x = sb.toString();
            } else {
              // Only double-quoted references change; values files keep @id/ untouched.
              x = x.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(o, x);
          }
        }
      }
    }
  }
}

// Run by gmavenplus-plugin (goal execute) in phase generate-sources, after Maven has resolved
// the dependencies. It does for a Maven unit-test build what the Android Gradle plugin does:
//  1. unpacks every resolved dependency of <type>aar</type> into target/aar/;
//  2. puts each AAR's classes.jar (and its libs/*.jar) on the compile and test class path, by
//     pointing the Maven artifact at that jar;
//  3. copies each AAR's res/ to target/aar-res/, rewritten so that Debian's aapt 1 (Android 10)
//     accepts it;
//  4. runs aapt once over the app's res/ and all library res/ (app first, libraries as
//     overlays): target/generated-sources/r/<app package>/R.java, target/android/R.txt and
//     target/android/resources.ap_ (compiled resources, manifest, assets), which Robolectric
//     loads in binary resources mode (see src/test/filtered-resources/com/android/tools/);
//  5. writes one R.java per library package with the symbols of that library's R.txt and the
//     final ids of target/android/R.txt, as the Android Gradle plugin does.
// Settings (Maven properties, -D works too): android.package (required), android.manifest,
// android.res, android.assets, android.minSdk, android.targetSdk, android.rClasses
// (r-txt | extra-packages), aapt.executable, aapt.framework, aapt.maxApi.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.ArtifactHandler

def p = project
def prop = { String k, String d -> (session.userProperties[k] ?: p.properties[k] ?: d) as String }
long t0 = System.currentTimeMillis()
File base = p.basedir
File target = new File(p.build.directory)
File aarDir = new File(target, 'aar')
File resOut = new File(target, 'aar-res')
File androidOut = new File(target, 'android')
File genDir = new File(target, 'generated-sources/r')
String appPackage = prop('android.package', null)
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, prop('android.res', 'src/main/res'))
File appAssets = new File(base, prop('android.assets', 'src/main/assets'))
String aapt = prop('aapt.executable', 'aapt')
String frameworkRes = prop('aapt.framework', '/usr/share/android-framework-res/framework-res.apk')
int maxApi = prop('aapt.maxApi', '29') as int      // API level of that framework-res.apk
String minSdk = prop('android.minSdk', '21')
String targetSdk = prop('android.targetSdk', '35')
// r-txt: each library's R holds the symbols of its own R.txt (as the Android Gradle plugin does);
// extra-packages: aapt --extra-packages writes the full R into every library package (35 x 2.7 MB here)
String rClasses = prop('android.rClasses', 'r-txt')

if (!appPackage) throw new IllegalStateException('set the Maven property android.package')
if (!new File(frameworkRes).isFile())
    throw new IllegalStateException("$frameworkRes not found: apt-get install aapt android-framework-res")

def unzip = { File zip, File to ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File f = new File(to, e.name)
            if (!f.canonicalPath.startsWith(to.canonicalPath)) return
            if (e.isDirectory()) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> z.getInputStream(e).withCloseable { i -> o << i } }
        }
    }
}

// ---- 1 + 2: unpack AARs, swap each for its classes.jar ------------------------------------
ArtifactHandler jarHandler = session.container.lookup(ArtifactHandler, 'jar')
def libs = []          // [package, unpacked dir] of AARs with resources or an R class
def extra = []         // jars from AARs' libs/ folders
p.artifacts.findAll { it.type == 'aar' && it.file?.name?.endsWith('.aar') }.each { a ->
    File dir = new File(aarDir, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    String key = a.file.path + ' ' + a.file.lastModified()
    if (!stamp.isFile() || stamp.text != key) {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir); stamp.text = key
    }
    File mf = new File(dir, 'AndroidManifest.xml')
    if (a.scope in ['compile', 'runtime', 'provided', 'system'] && new File(dir, 'R.txt').length() > 0 && mf.isFile()) {
        def m = (mf.text =~ /package\s*=\s*"([^"]+)"/)
        if (m.find()) libs << [m.group(1), dir]
    }
    new File(dir, 'libs').listFiles({ f -> f.name.endsWith('.jar') } as FileFilter)?.sort()?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}__${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        x.file = j
        extra << x
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.isFile()) {   // Kotlin Multiplatform "root" AARs hold a manifest only: they stay off
        a.file = classes
        a.artifactHandler = jarHandler
    }
}
// MavenProject recomputes getArtifacts() from its resolved set before every plugin: add them there
if (extra) p.setResolvedArtifacts(new LinkedHashSet(p.artifacts + extra))
long t1 = System.currentTimeMillis()

// ---- 3: make library res/ digestible for aapt 1 --------------------------------------------
// aapt 1 predates <macro>, the <id/> shorthand, fractions in <dimen>, plain @id/ references to
// ids declared further down, repeated attrs in a styleable and framework items newer than its
// framework-res.apk (API 29): folders -v30 and up are left out (Robolectric then uses the
// next lower one), android:X attributes and style items that API 29 lacks are dropped.
File attrCache = new File(androidOut, 'framework-attrs.txt')
if (!attrCache.isFile()) {
    androidOut.mkdirs()
    def proc = [aapt, 'dump', 'resources', frameworkRes].execute()
    def names = new TreeSet()
    proc.consumeProcessErrorStream(new StringBuilder())
    proc.inputStream.eachLine { l -> def m = (l =~ /android:attr\/([A-Za-z0-9_]+):/); if (m.find()) names << m.group(1) }
    proc.waitFor()
    if (names.isEmpty()) throw new IllegalStateException("could not read the attrs of $frameworkRes")
    attrCache.text = names.join('\n')
}
Set<String> frameworkAttrs = attrCache.readLines() as Set
def tooNew = { String dirName -> def v = (dirName =~ /-v(\d+)$/); v.find() && (v.group(1) as int) > maxApi }

File script = new File(base, 'build/android-aar.groovy')
def resDirs = []
libs.each { pkg, File dir ->
    File src = new File(dir, 'res')
    if (!src.isDirectory() || src.list().length == 0) return
    File dst = new File(resOut, dir.parentFile.name + '/' + dir.name + '/res')
    File stamp = new File(dst.parentFile, '.done')
    resDirs << dst
    if (stamp.isFile() && stamp.lastModified() >= Math.max(new File(dir, '.unpacked').lastModified(), script.lastModified())) return
    dst.deleteDir(); dst.mkdirs()
    def macros = [:]                        // <macro name="x">value</macro>, used as @macro/x
    src.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            (f.getText('UTF-8') =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
        }
    }
    src.eachDir { d ->
        if (tooNew(d.name)) return
        File od = new File(dst, d.name); od.mkdirs()
        d.eachFile { f ->
            if (!f.name.endsWith('.xml')) { new File(od, f.name).bytes = f.bytes; return }
            String t = f.getText('UTF-8')
            if (macros) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
            if (d.name.startsWith('values')) {
                t = t.replaceAll(/(?s)<macro\s+name="[^"]*"\s*>[^<]*<\/macro>/, '')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/,
                                 '<item name="$1" type="dimen" format="fraction">$2</item>')
                // In a declare-styleable: drop repeated attrs; a framework attr is referenced
                // without format="" (aapt 1 takes that for a redefinition); a framework attr newer
                // than API 29 becomes a local attr android_X, so that the field
                // R.styleable.<Styleable>_android_X, which the library's code reads, still exists.
                def stand = new TreeSet()
                t = t.replaceAll(/(?s)<declare-styleable\b[^>]*>.*?<\/declare-styleable>/) { String s ->
                    def seen = new HashSet()
                    s.replaceAll(/(?s)<attr\b[^>]*?\bname="([^"]+)"(?:[^>]*?\/>|[^>]*>.*?<\/attr>)/) { all, n ->
                        if (!seen.add(n)) return ''
                        if (!n.startsWith('android:')) return all
                        String a = n.substring(8)
                        if (frameworkAttrs.contains(a)) return "<attr name=\"$n\"/>"
                        stand << a
                        "<attr name=\"android_$a\"/>"
                    }
                }
                if (stand) t = t.replaceFirst(/<resources([^>]*)>/, '<resources$1>' + stand.collect {
                    "<attr name=\"android_$it\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"
                }.join(''))
                t = t.replaceAll(/(?s)<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*<\/item>/) { all, n ->
                    frameworkAttrs.contains(n) ? all : ''
                }
            } else {
                t = t.replaceAll(/"@id\//, '"@+id/')
                t = t.replaceAll(/\s+android:([A-Za-z0-9_]+)\s*=\s*"[^"]*"/) { all, n -> frameworkAttrs.contains(n) ? all : '' }
            }
            new File(od, f.name).setText(t, 'UTF-8')
        }
    }
    stamp.text = 'ok'
}
long t2 = System.currentTimeMillis()

// ---- 4: aapt (skipped when nothing it reads changed) -----------------------------------------
File apk = new File(androidOut, 'resources.ap_')
File rTxt = new File(androidOut, 'R.txt')
def newest
newest = { File f -> f.isDirectory() ? (f.listFiles().collect { newest(it) }.max() ?: 0L) : (f.exists() ? f.lastModified() : 0L) }
long inputs = [manifest, appRes, appAssets, new File(base, 'pom.xml'), script]
        .collect { newest(it) }.max()
inputs = Math.max(inputs, resDirs.collect { new File(it.parentFile, '.done').lastModified() }.max() ?: 0L)
boolean upToDate = apk.isFile() && rTxt.isFile() && apk.lastModified() >= inputs
        && new File(androidOut, 'libs.txt').with { it.isFile() && it.text == rClasses + '\n' + resDirs.join('\n') }
if (!upToDate) {
    genDir.deleteDir(); genDir.mkdirs(); androidOut.mkdirs()
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '--min-sdk-version', minSdk, '--target-sdk-version', targetSdk,
               '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path,
               '--output-text-symbols', androidOut.path]
    if (appRes.isDirectory()) cmd += ['-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
    def extraPackages = new LinkedHashSet(libs.collect { it[0] }) - appPackage
    if (rClasses == 'extra-packages' && extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
    def proc = cmd.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    proc.waitForProcessOutput(out, err)
    new File(androidOut, 'aapt-command.txt').text = cmd.join(' ')
    new File(androidOut, 'aapt.log').text = "$err$out"
    if (proc.exitValue() != 0) {
        apk.delete()
        throw new IllegalStateException("aapt failed (exit ${proc.exitValue()}); command in target/android/aapt-command.txt:\n" +
                err.readLines().findAll { !it.contains('skipping') }.join('\n') + out)
    }
    // the manifest that Robolectric parses (test_config.properties: android_merged_manifest)
    new File(androidOut, 'AndroidManifest.xml').text = manifest.text

    // ---- 5: one R per library package, its own symbols with the app's final ids -----------
    def ids = [:]
    rTxt.eachLine { l -> def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/); if (m.matches()) ids["${m.group(2)}/${m.group(3)}"] = m.group(4) }
    def byPackage = [:].withDefault { new TreeMap<String, TreeMap<String, String>>() }
    libs.each { pkg, File dir ->
        if (pkg == appPackage || rClasses == 'extra-packages') return
        new File(dir, 'R.txt').eachLine { l ->
            def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
            if (!m.matches()) return
            String jt = m.group(1), type = m.group(2), name = m.group(3)
            String v = ids["$type/$name"] ?: (jt == 'int[]' ? '{ }' : '0')   // 0: left out (e.g. only in -v31)
            byPackage[pkg].computeIfAbsent(type) { new TreeMap() }[name] = "public static final $jt $name = $v;"
        }
    }
    byPackage.each { String pkg, types ->
        File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.withWriter('UTF-8') { w ->
            w << "package $pkg;\n\n/** Generated by build/android-aar.groovy from R.txt. */\npublic final class R {\n    private R() {}\n"
            types.each { type, fields ->
                w << "    public static final class $type {\n        private $type() {}\n"
                fields.values().each { w << "        " << it << '\n' }
                w << "    }\n"
            }
            w << "}\n"
        }
    }
    new File(androidOut, 'libs.txt').text = rClasses + '\n' + resDirs.join('\n')
}
p.addCompileSourceRoot(genDir.path)
// stubs/libs: stand-ins for libraries no registry serves (built into the app);
// stubs/host: stand-ins for what cannot run on the JVM (server, SQLCipher, Play services), test scope
p.addCompileSourceRoot(new File(base, 'stubs/libs').path)
p.addTestCompileSourceRoot(new File(base, 'stubs/host').path)

// ---- 6: the sources that compile: src/main/java less maven-compiler-plugin's <excludes> -----
// (exact paths under src/main/java), copied to target/generated-sources/app, the
// <sourceDirectory> that both Kotlin and javac read, so that neither sees an excluded file.
def excludes = (p.build.pluginsAsMap['org.apache.maven.plugins:maven-compiler-plugin']?.configuration
        ?.getChild('excludes')?.children?.collect { it.value.trim() } ?: []) as Set
File javaSrc = new File(base, 'src/main/java')
File staged = new File(p.build.sourceDirectory)
staged.deleteDir()
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = javaSrc.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (rel in excludes) return
    File t = new File(staged, rel)
    t.parentFile.mkdirs()
    t.bytes = f.bytes
}
long t3 = System.currentTimeMillis()
log.info("android-aar: ${p.artifacts.count { it.type == 'aar' }} AARs (unpack ${t1 - t0} ms), " +
        "${resDirs.size()} library res folders (rewrite ${t2 - t1} ms), " +
        (upToDate ? 'aapt up to date' : "aapt + R classes ${t3 - t2} ms"))

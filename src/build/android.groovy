// Android build steps Maven lacks; run by gmavenplus-plugin in generate-sources.
//  1. AARs: resolve the <type>aar</type> dependencies' whole closure here (many AAR poms name AAR
//     dependencies without <type>aar</type>, so Maven itself would look for .jar files that do not
//     exist), unpack each AAR to target/aars/<groupId>/<artifactId>/ and unzip its classes.jar and
//     libs/*.jar, and every plain jar of the closure that Maven does not already have on the class
//     path, into target/classes (test-only ones into target/test-classes): javac, kotlinc, surefire
//     and exec see them there.
//  2. aapt (Debian's aapt1): src/main/res + every AAR's res -> R.java for the app and for every AAR
//     package (target/generated-sources/aapt, added as a source root) + target/resources.ap_
//     stubs/libs joins the main sources, stubs/backend the test sources
//  3. Robolectric: com/android/tools/test_config.properties in target/test-classes
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactDescriptorPolicy
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import java.util.zip.ZipFile

def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories
def target = new File(project.build.directory)
def prop = { String k, String dflt -> project.properties.getProperty(k, dflt) }
def gaOf = { a -> a == null ? '' : "${a.groupId}:${a.artifactId}".toString() }

// ---- 1. AARs ----
// jars Maven already has on the compile class path win; the project names kotlin-stdlib itself
// (old kotlin-stdlib-jdk7/-jdk8 jars from AAR poms would shadow its classes)
def skip = project.artifacts.findAll { it.artifactHandler.addedToClasspath && it.scope in ['compile', 'provided', 'system'] }
        .collect { gaOf(it) } as Set
def skipped = { String ga -> ga in skip || ga.startsWith('org.jetbrains.kotlin:') }
// pins: <dependencyManagement> versions hold whatever type a pom gave the dependency
def pins = project.dependencyManagement?.dependencies?.collectEntries { [(gaOf(it)): it.version] } ?: [:]
// a declared AAR's <exclusions> other than the */* Maven needs hold in its closure too
def exclusionsOf = project.dependencies.collectEntries { d -> [(gaOf(d)): d.exclusions
        .findAll { it.groupId != '*' || it.artifactId != '*' }.collect { new Exclusion(it.groupId, it.artifactId, '*', '*') }] }
// roots: every resolved artifact of type aar (declared ones, and typed transitive ones such as
// Robolectric's androidx.test:monitor)
def roots = project.artifacts.findAll { it.type == 'aar' }.collect {
    new Dependency(new DefaultArtifact(it.groupId, it.artifactId, 'aar', it.version), it.scope == 'test' ? 'test' : 'compile',
            false, exclusionsOf[gaOf(it)] ?: [])
}
// Graphs are walked raw (no conflict resolution): to Maven, jar- and aar-typed edges to one library
// are different "conflict ids", so nearest-wins would keep both and could hide the higher version.
// Pass 1 skips POMs that are not served (a partial mirror: old versions that lose to a higher one anyway);
// pass 2 is strict: a missing POM fails there instead of silently dropping that library's dependencies.
def rawSession = { int policy -> new DefaultRepositorySystemSession(session.repositorySession).setDependencyGraphTransformer(null)
        .setArtifactDescriptorPolicy({ s, r -> policy } as ArtifactDescriptorPolicy) }
def lenient = rawSession(ArtifactDescriptorPolicy.IGNORE_MISSING), strict = rawSession(ArtifactDescriptorPolicy.STRICT)
def collectRaw = { Map<String, String> managed, raw ->
    def req = new CollectRequest(roots, null, repos)
    managed.each { ga, v ->
        def (g, a) = ga.split(':')
        ['jar', 'aar'].each { ext -> req.addManagedDependency(new Dependency(new DefaultArtifact(g, a, ext, v), null)) }
    }
    def edges = [:], arts = [:], scopes = [:]
    def seen = Collections.newSetFromMap(new IdentityHashMap())
    def walk
    walk = { node -> node.children.each { c ->
        def ga = gaOf(c.artifact)
        edges.computeIfAbsent(gaOf(node.artifact), { new LinkedHashSet() }) << ga
        arts.computeIfAbsent(ga, { [] }) << c.artifact
        scopes.computeIfAbsent(ga, { [] as Set }) << c.dependency.scope
        if (seen.add(c)) walk(c) } }
    try { walk(system.collectDependencies(raw, req).root) } catch (org.eclipse.aether.collection.DependencyCollectionException e) {
        throw new IllegalStateException("android: ${e.message}\n  (not served? pin a served version in <dependencyManagement>"
                + " or add an <exclusion> beside */* on the declared AAR)", e) }
    [edges, arts, scopes]
}
// pass 1: one version per groupId:artifactId: the pin, else the highest asked for (as Gradle does);
// pins already hold here, so a version a pin replaces is never fetched
def versions = collectRaw(pins, lenient)[1].collectEntries { ga, as -> [(ga): pins[ga] ?: as*.version.max { new ComparableVersion(it) }] }
// pass 2: the graph at those versions, ordered each library before the ones it depends on, else as
// declared: aapt's first -S wins, so a library's res override its dependencies' (as with Gradle)
def (edges, arts, scopes) = collectRaw(versions, strict)
def order = [], done = [] as Set
def dfs
dfs = { String ga -> if (done.add(ga)) { (edges[ga] ?: []).toList().reverse().each { dfs(it) }; order << ga } }
(edges[''] ?: []).toList().reverse().each { dfs(it) }

def unzip = { File zip, File dest, Closure<Boolean> want ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !want(e.name)) return
            def f = new File(dest, e.name); f.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { is -> f.withOutputStream { os -> os << is } }
        }
    }
}
def classFiles = { String n -> !(n ==~ /META-INF\/.*\.(SF|RSA|DSA|EC)|META-INF\/MANIFEST\.MF|META-INF\/versions\/.*|module-info\.class/) }
def rewrite = { File dir, Closure<Boolean> pick, Closure<String> fix ->
    dir.listFiles()?.findAll(pick)?.each { d -> d.eachFileMatch(~/.*\.xml/) { x ->
        def t = x.getText('UTF-8'); def u = fix(t); if (u != t) x.setText(u, 'UTF-8') } }
}
def aarDirs = []
order.reverse().findAll { !skipped(it) }.each { ga ->
    def a = arts[ga][0]
    def testOnly = scopes[ga] == ['test'] as Set
    def file = (a.extension == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']).findResult { ext ->
        try {
            system.resolveArtifact(session.repositorySession, new ArtifactRequest(
                    new DefaultArtifact(a.groupId, a.artifactId, ext, versions[ga]), repos, null)).artifact.file
        } catch (ArtifactResolutionException ignored) { null }
    }
    if (file == null) throw new IllegalStateException("android: neither aar nor jar found for ${ga}:${versions[ga]}")
    log.debug("android: ${ga}:${versions[ga]} -> ${file.name}${testOnly ? ' (test)' : ''}")
    def classesDir = new File(testOnly ? project.build.testOutputDirectory : project.build.outputDirectory)
    if (!file.name.endsWith('.aar')) { unzip(file, classesDir, classFiles); return }
    def dir = new File(target, "aars/${a.groupId}/${a.artifactId}")
    dir.deleteDir()
    unzip(file, dir, { true })
    aarDirs << dir
    ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []))
            .findAll { it.exists() }.each { unzip(it, classesDir, classFiles) }
    // newer library res in syntax aapt1 rejects; rewritten, meaning unchanged:
    def res = new File(dir, 'res')
    rewrite(res, { it.name.startsWith('values') }, { String t ->
        t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')          // <id> tag (aapt2 only)
         .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"') // format on a framework attr
         .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"') //   in a declare-styleable
    })
    rewrite(res, { !it.name.startsWith('values') }, { String t -> t.replace('"@id/', '"@+id/') }) // id used before it is made
}
log.info("android: ${aarDirs.size()} AARs and ${order.count { !skipped(it) } - aarDirs.size()} jars unpacked into the class path")

// ---- 2. aapt ----
def genDir = new File(target, 'generated-sources/aapt'); genDir.deleteDir(); genDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def packageOf = { File m -> (m.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } }
// an R class for every AAR package whose code can use one (an empty R.txt means it has no resources)
def libPackages = aarDirs.findAll { new File(it, 'R.txt').with { !it.exists() || it.length() > 0 } }
        .collect { new File(it, 'AndroidManifest.xml') }.findAll { it.exists() }.collect(packageOf).findAll().unique()
def frameworkRes = prop('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')
if (!new File(frameworkRes).exists())
    throw new IllegalStateException("android: ${frameworkRes} missing: apt-get install aapt android-framework-res")
def cmd = [prop('aapt.executable', 'aapt'), 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes,
           '-S', new File(project.basedir, 'src/main/res').path]
aarDirs.each { d -> def r = new File(d, 'res'); if (r.list()) cmd += ['-S', r.path] }
def assets = new File(project.basedir, 'src/main/assets'); if (assets.directory) cmd += ['-A', assets.path]
// the IM kit stand-in (stubs/libs/io/rong) has no resources of its own, but its R shares the app's ids as a library's does
cmd += ['-J', genDir.path, '--extra-packages', (libPackages + ['io.rong.imkit']).join(':'), '-F', apk.path]
log.info("android: " + cmd.join(' '))
def proc = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start()
def out = proc.inputStream.text
if (proc.waitFor() != 0) { log.error(out); throw new IllegalStateException("aapt failed (exit ${proc.exitValue()})") }
if (out.trim()) log.info(out.trim())
project.addCompileSourceRoot(genDir.path)
// stand-ins: outside libraries (compiled with the app) and the backend stand-in (tests and the launcher)
project.addCompileSourceRoot(new File(project.basedir, 'stubs/libs').path)
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/backend').path)

// ---- 3. Robolectric (binary resources): keys read by org.robolectric.internal.DefaultManifestFactory ----
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_resource_apk'] = apk.absolutePath
props['android_merged_manifest'] = manifest.absolutePath
props['android_custom_package'] = packageOf(manifest)
cfg.withOutputStream { props.store(it, 'written by src/build/android.groovy') }

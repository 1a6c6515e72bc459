/*
 * Rewrites compiled class files in place so their references to old support-library packages point
 * at the androidx ones. main builds an ASM Remapper over PREFIXES, walks each directory passed as
 * an argument, and sends each .class file through a ClassReader, a ClassRemapper and a ClassWriter
 * before writing the bytes back over the same file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites, in place, the class files under the given folders from the old Android support
 * library names to androidx (what Gradle's jetifier does): the SmartRefreshLayout AARs served on
 * Maven Central were built against the support library.
 */
public class Jetify {
  /**
   * Insertion order matters because map takes the first key that is a prefix of a name. The
   * ViewPager entry comes before the general v4/view entry, so
   * android/support/v4/view/ViewPager$OnPageChangeListener becomes
   * androidx/viewpager/widget/ViewPager$OnPageChangeListener rather than landing in
   * androidx/core/view.
   */
  static final Map<String, String> PREFIXES = new LinkedHashMap<>();
  static {
    PREFIXES.put("android/support/annotation/", "androidx/annotation/");
    PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
    PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
    PREFIXES.put("android/support/v4/app/", "androidx/fragment/app/");
    PREFIXES.put("android/support/v4/content/", "androidx/core/content/");
    PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
    PREFIXES.put("android/support/v4/view/", "androidx/core/view/");
    PREFIXES.put("android/support/v4/widget/", "androidx/core/widget/");
    PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
  }

  public static void main(String[] args) throws IOException {
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
          // Only the matched prefix is replaced and the rest is kept, so
          // android/support/annotation/NonNull becomes androidx/annotation/NonNull; a name that
          // matches no key comes back unchanged.
          if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
        }
        return name;
      }
    };
    for (String dir : args) {
      // Arguments that are not existing directories are skipped without error.
      if (!Files.isDirectory(Paths.get(dir))) continue;
      List<Path> classes;
      // The walk is collected into a list inside try-with-resources, so its stream is closed
      // before any file is overwritten.
      try (Stream<Path> s = Files.walk(Paths.get(dir))) {
        classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
      }
      for (Path p : classes) {
        ClassReader reader = new ClassReader(Files.readAllBytes(p));
        // Flag 0 keeps frames and max stack sizes as they were read instead of recomputing them,
        // so ASM needs to load no other classes.
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassRemapper(writer, remapper), 0);
        Files.write(p, writer.toByteArray());
      }
    }
  }
}

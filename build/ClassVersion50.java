/*
 * Lowers the class-file version of a jar's classes in their unpacked copies. Each .class entry
 * name is joined to the folder, and a major version of 51 becomes 50. Other versions and non-class
 * entries stay as they are.
 */
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Some library jars hold class files of version 51 (Java 7) without stack map frames; Android never
 * checks them, but the JVM that runs the tests refuses them. Marked as version 50 (Java 6), the JVM
 * verifies them the older way. Usage: java ClassVersion50.java <jar> <folder the jar was unpacked in>
 */
public class ClassVersion50 {
    public static void main(String[] args) throws Exception {
        try (ZipFile jar = new ZipFile(args[0])) {
            Enumeration<? extends ZipEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (!name.endsWith(".class")) continue;
                try (RandomAccessFile f = new RandomAccessFile(args[1] + "/" + name, "rw")) {
                    // A class file starts with a four-byte magic number, then a two-byte minor
                    // version and a two-byte major version, so offset 7 is the low byte of the
                    // major version; 50 and 51 fit in that byte alone.
                    f.seek(7);
                    if (f.read() == 51) {
                        f.seek(7);
                        f.write(50);
                    }
                }
            }
        }
    }
}

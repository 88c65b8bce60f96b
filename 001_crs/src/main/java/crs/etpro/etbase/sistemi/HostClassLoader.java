/*
 * Class loader that reads compiled classes from .class files under a given directory. findClass
 * turns the dotted name into a file path, reads the bytes and defines the class, and any read
 * failure becomes ClassNotFoundException.
 */
package crs.etpro.etbase.sistemi;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class HostClassLoader extends ClassLoader {
    private String classdir = "";
    
    public HostClassLoader(String classdir) {
        this.classdir = classdir;
    }
    @Override
    protected Class findClass(String name) throws ClassNotFoundException {
      
        byte[] classBytes = null;
        try {
            classBytes = loadClassData(name);
        } catch (IOException ex) {
            throw new ClassNotFoundException(name);
        }

        return defineClass(name, classBytes, 0, classBytes.length);
    }
    
    private byte[] loadClassData(String className) throws IOException {
        FileInputStream fileInput = null;
        try {
            // Example: classdir "/opt/plugins" and name "a.b.C" give "/opt/plugins/a/b/C.class"
            // where the separator is '/'.
            String cname = classdir + System.getProperty("file.separator").charAt(0) + className.replace('.', System.getProperty("file.separator").charAt(0)) + ".class";
            fileInput = new FileInputStream(cname);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] b = new byte[1000];
            int nBytes = 0;
            // Reads in 1000-byte chunks until read returns -1 at end of file.
            while ((nBytes = fileInput.read(b)) != -1) {
                buffer.write(b, 0, nBytes);
            }
            fileInput.close();
            return buffer.toByteArray();
        } finally {
            if (fileInput != null) {
                fileInput.close();
            }
        }
    }
}

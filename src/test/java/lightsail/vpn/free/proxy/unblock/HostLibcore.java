package lightsail.vpn.free.proxy.unblock;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The host's libcore member that the engine's socket protection reflects on: Android's
 * java.io.FileDescriptor has the hidden getInt$() (the raw descriptor number), the JDK's has not.
 * The build runs this once (pom.xml, process-test-classes): it copies this JDK's own FileDescriptor
 * class with that one method added into target/host-base, which the test JVM takes in front of
 * java.base (--patch-module).
 */
public final class HostLibcore {

    public static void main(String[] args) throws IOException {
        byte[] original;
        try (InputStream in = FileDescriptor.class.getResourceAsStream("FileDescriptor.class")) {
            original = in.readAllBytes();
        }
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(original).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visitEnd() {
                MethodVisitor method = super.visitMethod(Opcodes.ACC_PUBLIC, "getInt$", "()I", null, null);
                method.visitCode();
                method.visitVarInsn(Opcodes.ALOAD, 0);
                method.visitFieldInsn(Opcodes.GETFIELD, "java/io/FileDescriptor", "fd", "I");
                method.visitInsn(Opcodes.IRETURN);
                method.visitMaxs(1, 1);
                method.visitEnd();
                super.visitEnd();
            }
        }, 0);
        File out = new File(args[0], "java/io/FileDescriptor.class");
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), writer.toByteArray());
    }
}

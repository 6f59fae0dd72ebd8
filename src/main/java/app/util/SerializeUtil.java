/*
 * Deep-copies an object by serializing it into an in-memory byte array and reading a new object
 * graph back from those bytes.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializeUtil {

    /**
     * 对象深拷贝
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopy(T serializable) throws IOException, ClassNotFoundException {
        // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。
        // 所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        // Every object reachable from the argument must be Serializable, otherwise
        // NotSerializableException reaches the caller; transient fields come back with default
        // values.
        objectOutputStream.writeObject(serializable);
        // 将流序列化成对象
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        return (T) objectInputStream.readObject();
    }
}

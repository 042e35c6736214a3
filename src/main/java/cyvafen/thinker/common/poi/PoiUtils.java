/*
 * Finds by reflection the accessor methods the exporter calls and keys them by column. One form
 * looks up the getter of each @Column field through JavaBean naming and keys it by the
 * annotation's index; the other maps each given key to the class's public get(Object) method.
 * Failed lookups are logged and left out, so callers see a missing entry rather than an exception.
 */
package cyvafen.thinker.common.poi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.poi.annotation.Column;

public abstract class PoiUtils {

    static Logger LOG = LoggerFactory.getLogger(PoiUtils.class);

    /**
     * 初始化poi反射方法
     * 初始化 Map<String, Method> methodMap
     * 根据传入数组大小构造方法，从 map 取值
     */
    public static Map<String, Method> getMethod(Class clazz, String[] mapKeys) {
        // Every key gets the same Method, the public get(Object) of clazz such as Map.get; null or
        // empty keys return an empty map.
        Map<String, Method> methodMap = new HashMap<String, Method>();
        if (mapKeys == null || mapKeys.length == 0) {
            return methodMap;
        }
        // 根据传入数组大小拼出map get方法
        Method[] ms = clazz.getMethods();
        // Prints every public method name to standard output on each call.
        for (Method m : ms) {
            System.out.println(m.getName());
        }
        Class[] parameterTypes = {Object.class};

        for (String key : mapKeys) {

            try {
                methodMap.put(key, clazz.getMethod("get", parameterTypes));
            } catch (NoSuchMethodException e) {
                LOG.error("poi export Map get method not found", e);
            }
        }
        return methodMap;
    }

    /**
     * 初始化poi反射方法
     * 初始化 Map<String, Method> methodMap
     * 遍历所有 field，找出拥有 @Column 注解的变量
     */
    public static <T> Map<String, Method> getMethod(Class<T> clazz) {
        // Only fields declared in clazz itself are scanned, and the getter must be public, since
        // getMethod finds public methods only. Two fields with the same @Column index leave
        // whichever was found last.
        Map<String, Method> methodMap = new HashMap<String, Method>();
        // 得到类中声明的所有字段
        Field[] fields = clazz.getDeclaredFields();
        Annotation[] annotationts = null;
        for (Field f : fields) {
            annotationts = f.getAnnotations();
            String type = f.getType().getSimpleName();
            if (annotationts == null) {
                continue;
            }
            for (Annotation a : annotationts) {
                // 如果注解存在，则就认为是需要导出的数据
                if (a instanceof Column) {
                    String fieldName = f.getName();
                    String getMethodName = null;
                    // Only primitive boolean takes the is prefix; a Boolean field's simple name is
                    // Boolean, so it gets get. Example: boolean active gives isActive, String name
                    // gives getName.
                    if ("boolean".equals(type)) {
                        getMethodName = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                    } else {
                        getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                    }
                    try {
                        Method getter = clazz.getMethod(getMethodName);
                        methodMap.put(String.valueOf(((Column) a).index()), getter);
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("==>>found poi method:{},filed modifier:{},type:{}", getMethodName, f.getModifiers(), f.getType());
                        }
                    } catch (Exception e) {
                        LOG.error("poi export method not found! methodName={}", getMethodName, e);
                    }
                }
            }
        }
        return methodMap;
    }
}

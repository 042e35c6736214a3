package cyvafen.thinker.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class JsonUtilsTest {

    public static class Person {
        private String name;
        private int age;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }

    @Test
    public void readsBeansAndListsOfBeans() {
        Person person = JsonUtils.toBean("{\"name\":\"张三\",\"age\":30}", Person.class);
        assertEquals("张三", person.getName());
        assertEquals(30, person.getAge());

        List<Person> people = JsonUtils.toBean("[{\"name\":\"a\"},{\"name\":\"b\",\"age\":2}]",
                JsonUtils.createCollectionType(List.class, Person.class));
        assertEquals("b", people.get(1).getName());
        assertEquals(2, people.get(1).getAge());
        assertEquals(Collections.singletonMap("k", 1), JsonUtils.toMap("{\"k\":1}"));
    }

    @Test
    public void writesDatesAsTextAndPassesStringsThrough() throws Exception {
        String text = "2024-01-02 03:04:05";
        Object date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        assertEquals("{\"at\":\"" + text + "\"}", JsonUtils.fromObject(Collections.singletonMap("at", date)));
        assertEquals("abc", JsonUtils.fromObject("abc"));
    }

    @Test
    public void malformedJsonGivesNull() {
        assertNull(JsonUtils.toBean("{\"name\":", Person.class));
        assertNull(JsonUtils.toBean("[{", JsonUtils.createCollectionType(List.class, Person.class)));
    }
}

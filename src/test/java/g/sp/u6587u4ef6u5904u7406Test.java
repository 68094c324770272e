/*
 * Tests walking, copying, moving, deleting, suffix extraction and buffer sizing against files
 * created under a fresh JUnit temporary directory. Before each test, the progress callback is set
 * to append to a shared list: processed file names, "完毕" on completion and "失败" on failure. Tests
 * then count those entries. Walk results go to a separate list that the walking helper returns.
 */
package g.sp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class u6587u4ef6u5904u7406Test {
    @TempDir
    File 临时;
    u6587u4ef6u5904u7406 处理 = new u6587u4ef6u5904u7406();
    List<String> 记录 = new ArrayList<>();

    @BeforeEach
    void 设置回调() {
        处理.设置处理过程回调(new u6587u4ef6u5904u7406.u6587u4ef6u5904u7406u56deu8c03() {
            public void 处理文件回调(File file) { 记录.add(file.getName()); }
            public void 回调其它(Object object) { }
            public void 处理完毕() { 记录.add("完毕"); }
            public void 处理失败(String 信息) { 记录.add("失败"); }
        });
    }

    /**
     * Creates the parent directories first so that nested relative paths can be written in one
     * call.
     */
    File 写(String 路径, String 内容) throws IOException {
        File file = new File(临时, 路径);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), 内容);
        return file;
    }

    String 读(File file) throws IOException {
        return Files.readString(file.toPath());
    }

    // Walks by String, which hands on to the File overload.
    List<String> 遍历(String 路径) {
        List<String> 条目 = new ArrayList<>();
        处理.遍历2(new File(临时, 路径).toString(), new u6587u4ef6u5904u7406.u904du5386u63a8u90012() {
            public void file(File file) {
                条目.add(file.getName());
                // Raising the public stop flag mid-walk must end the traversal, yet the end marker
                // is still expected afterwards.
                if (file.getName().equals("stop")) 处理.停止搜索 = true;
            }
            public void 遍历完毕() { 条目.add("遍历完毕"); }
        });
        return 条目;
    }

    @Test
    void 遍历广度优先() throws IOException {
        写("t/a/b/c.txt", "c");
        写("t/e.txt", "e");
        List<String> 条目 = 遍历("t");
        // Sibling order within one directory is not fixed, so the first two entries are compared
        // as a set. The deeper b and c.txt must follow them, which shows level-by-level order.
        assertEquals(Set.of("a", "e.txt"), Set.copyOf(条目.subList(0, 2)));
        assertEquals(List.of("b", "c.txt", "遍历完毕"), 条目.subList(2, 条目.size()));
        // Walking a plain file yields only that file and the end marker.
        assertEquals(List.of("e.txt", "遍历完毕"), 遍历("t/e.txt"));
    }

    @Test
    void 停止的遍历不留下剩余目录() throws IOException {
        写("t/stop/y.txt", "y");
        写("o/f.txt", "f");
        assertEquals(List.of("stop", "遍历完毕"), 遍历("t"));
        // Reusing the instance after a stopped walk must list only o's own entry, so nothing from
        // the earlier walk may carry over.
        assertEquals(List.of("f.txt", "遍历完毕"), 遍历("o"));
    }

    @Test
    void 复制目录树与单个文件() throws IOException {
        File 源 = 写("src/a/b.txt", "b").getParentFile().getParentFile();
        File 单个 = 写("f.txt", "f");
        File 目标 = new File(临时, "dst");
        处理.复制文件(List.of(源, 单个), 目标);
        assertEquals("b", 读(new File(目标, "src/a/b.txt")));
        assertEquals("f", 读(new File(目标, "f.txt")));
        // Copying two sources still reports completion exactly once.
        assertEquals(1, 记录.stream().filter("完毕"::equals).count());

        Files.writeString(单个.toPath(), "新");
        // With false the existing target keeps "f"; with true it is replaced by "新".
        处理.复制文件(单个, 目标, false);
        assertEquals("f", 读(new File(目标, "f.txt")));
        处理.复制文件(单个, 目标, true);
        assertEquals("新", 读(new File(目标, "f.txt")));

        assertThrows(RuntimeException.class, () -> 处理.复制文件(单个, 单个));
        // A missing source is reported through the failure callback instead of throwing.
        处理.复制文件(new File(临时, "missing"), 目标);
        assertTrue(记录.contains("失败"));
    }

    @Test
    void 移动文件到新目录() throws IOException {
        File a = 写("a.txt", "a");
        File b = 写("b.txt", "b");
        File 目标 = new File(临时, "new/dir");
        处理.移动文件(List.of(a, b), 目标);
        assertFalse(a.exists() || b.exists());
        assertEquals("b", 读(new File(目标, "b.txt")));
        assertEquals(1, 记录.stream().filter("完毕"::equals).count());

        File 普通文件 = 写("p.txt", "p");
        assertThrows(RuntimeException.class, () -> 处理.移动文件(普通文件, 普通文件));
        // A failed move onto itself must leave the source in place.
        assertTrue(普通文件.exists());
    }

    @Test
    void 移动时覆盖替换同名目标() throws IOException {
        File 源 = 写("c.txt", "新");
        File 目标 = 写("dir/c.txt", "旧").getParentFile();
        处理.移动文件(源, 目标, false);
        assertEquals("旧", 读(new File(目标, "c.txt")));
        处理.移动文件(源, 目标, true);
        assertFalse(源.exists());
        assertEquals("新", 读(new File(目标, "c.txt")));
    }

    @Test
    void 删除目录树与文件() throws IOException {
        File 树 = 写("t/a/b.txt", "b").getParentFile().getParentFile();
        写("t/c.txt", "c");
        File 单个 = 写("p.txt", "p");
        处理.删除文件(List.of(树, 单个));
        assertFalse(树.exists() || 单个.exists());
        // Only the two plain files and one completion are recorded, so the directories t and a
        // produce no file callback.
        assertEquals(Set.of("b.txt", "c.txt", "完毕"), Set.copyOf(记录));
        assertEquals(3, 记录.size());
        处理.删除文件(单个);
        // Deleting the already removed file records failure as the fourth entry.
        assertEquals("失败", 记录.get(3));
    }

    @Test
    void 获取文件后缀名() {
        assertEquals("gz", 处理.获取文件后缀名("a.tar.gz"));
        assertEquals("", 处理.获取文件后缀名("name"));
    }

    @Test
    void 估算缓存区间大小() {
        assertEquals(3000, u6587u4ef6u5904u7406.估算缓存区间大小(3000));
        assertEquals(10240, u6587u4ef6u5904u7406.估算缓存区间大小(0));
        // 3000 stays 3000, 0 becomes 10240, and 5 × 1048576 is capped at 1048576.
        assertEquals(1048576, u6587u4ef6u5904u7406.估算缓存区间大小(5 * 1048576));
    }
}

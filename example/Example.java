/*
 * Registers a progress callback that prints each processed file, other events, completion and
 * failure. It then walks the path given as the first argument, printing every entry with its
 * suffix. Finally it copies that path into the directory given as the second argument.
 */
import g.sp.u6587u4ef6u5904u7406;
import java.io.File;
import java.util.List;

/** 示例：遍历源目录，打印每个条目及其后缀，再把源目录复制到目标目录。 */
public class Example {
    public static void main(String[] args) {
        u6587u4ef6u5904u7406 处理 = new u6587u4ef6u5904u7406();
        处理.设置处理过程回调(new u6587u4ef6u5904u7406.u6587u4ef6u5904u7406u56deu8c03() {
            public void 处理文件回调(File file) { System.out.println("处理文件: " + file); }
            public void 回调其它(Object object) { System.out.println("其它: " + object); }
            public void 处理完毕() { System.out.println("处理完毕"); }
            public void 处理失败(String 信息) { System.out.println("处理失败: " + 信息); }
        });
        处理.遍历2(args[0], new u6587u4ef6u5904u7406.u904du5386u63a8u90012() {
            public void file(File file) { System.out.println(file + " 后缀: " + 处理.获取文件后缀名(file.toString())); }
            public void 遍历完毕() { System.out.println("遍历完毕"); }
        });
        // The second argument is read only here, so with a single argument the walk still runs
        // before the array access throws.
        处理.复制文件(List.of(new File(args[0])), new File(args[1]));
    }
}

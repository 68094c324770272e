/*
 * Walks directory trees, copies, moves and deletes files, and reports each step through the 回调指针
 * listener. That listener does nothing until 设置处理过程回调 replaces it, so it should be set before any
 * operation. 遍历2 and 删除文件 share the 路径存储2 queue of directory listings: they append child listings
 * at the tail and take from the head, so shallower listings are handled before deeper ones.
 * Copying a directory runs through 遍历2 and maps each visited path under the new root. 停止搜索 lets a
 * caller cut a walk short between listings, and 遍历文件完毕 is set when a walk ends.
 */
package g.sp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class u6587u4ef6u5904u7406 {
    /**
     * Checked before each listing is taken from the queue; true ends the running 遍历2 walk, which
     * then sets it back to false.
     */
    public boolean 停止搜索 = false;

    String 当前目录;
    String 目标文件;

    @Deprecated
    LinkedList<File> 路径存储 = new LinkedList<>();

    //此集合用来存储文件夹，方便下次遍历
    LinkedList<File[]> 路径存储2 = new LinkedList<>();
    /**
     * Drained by the inner thread's run loop, which passes each polled file to its listener.
     */
    LinkedList<File> 回调队列 = new LinkedList<>();
    /**
     * Set true when 遍历2 finishes or when 删除文件 is given a path that does not list; it ends the
     * outer loop of the inner thread.
     */
    boolean 遍历文件完毕 = false;
    u56deu8c03u7ebfu7a0b 回调thread;

    public u6587u4ef6u5904u7406() {

    }

    public u6587u4ef6u5904u7406(String 当前目录, String 目标文件) {
        this.当前目录 = 当前目录;
        this.目标文件 = 目标文件;
    }

    class u56deu8c03u7ebfu7a0b extends Thread {
        u904du5386u63a8u90012 回调文件;

        public u56deu8c03u7ebfu7a0b(u904du5386u63a8u90012 回调文件) {
            this.回调文件 = 回调文件;
        }

        @Override
        public void run() {
            // The outer loop re-checks the flag after each drain, so the listener's 遍历完毕 is called
            // only after the flag is set.
            while (遍历文件完毕 == false) {
                while (回调队列.isEmpty() == false) {
                    回调文件.file(回调队列.poll());
                }
            }
            回调文件.遍历完毕();
        }
    }

    public void 遍历2(String 路径, u904du5386u63a8u90012 回调文件) {
        遍历2(new File(路径), 回调文件);
    }

    /**
     * Every entry below file goes to 回调文件.file, and then 遍历完毕 is called; the root directory itself
     * is not reported. Example: root holds a/ and b.txt, and a holds c.txt. The listing [a, b.txt]
     * is queued, a is reported and [c.txt] is queued, b.txt is reported, then c.txt.
     */
    public void 遍历2(File file, u904du5386u63a8u90012 回调文件) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or an unreadable path, so the root is reported by
        // itself and the walk ends.
        if (files == null) {
            回调文件.file(file);
            回调文件.遍历完毕();
            遍历文件完毕 = true;
            return;
        }

        // Empty listings are not queued, so an empty root directory goes straight to 遍历完毕.
        if (files.length > 0) {
            路径存储2.add(files);
        }
        while (路径存储2.size() > 0) {
            if (停止搜索) {
                // Listings not reached are dropped and the flag is reset, so neither reaches the
                // next call.
                路径存储2.clear();
                停止搜索 = false;
                回调文件.遍历完毕();
                return;
            }
            // pop takes from the head while add appends to the tail, so listings are handled in
            // the order they were found.
            File[] 目录 = 路径存储2.pop();

            for (int i = 0; i < 目录.length; i++) {
                File 当前项 = 目录[i];

                回调文件.file(当前项);
                // A directory is reported before its own listing is processed, so callers see
                // every parent before its children.
                if (当前项.isDirectory()) {
                    File[] 子项 = 当前项.listFiles();
                    if (子项 != null && 子项.length > 0) {
                        路径存储2.add(子项);
                    }
                }
            }
        }
        回调文件.遍历完毕();
        遍历文件完毕 = true;
    }

    /**
     * file is called once per visited entry and 遍历完毕 once per walk, including a walk ended by
     * 停止搜索.
     */
    public interface u904du5386u63a8u90012 {
        public void file(File file);

        public void 遍历完毕();
    }

    /**
     * 移动文件，将原文件重命名为更改后文件
     *
     * @param 原文件       源文件
     * @param 更改后文件 目标文件名
     */
    @Deprecated
    public void 移动文件(String 原文件, String 更改后文件) {
        new File(原文件).renameTo(new File(更改后文件));
    }

    public void 移动文件(List<File> 集合文件, File 目标目录) {
        移动文件(集合文件, 目标目录, false);
    }

    /**
     * Moves the files in list order, then reports 处理完毕 once; a non-directory target throws and
     * skips 处理完毕.
     */
    public void 移动文件(List<File> 集合文件, File 目标目录, boolean 覆盖) {
        for (File file : 集合文件) {
            移动文件(file, 目标目录, 覆盖);
        }
        回调指针.处理完毕();
    }

    public void 移动文件(File 原目录文件, File 目标目录) {
        移动文件(原目录文件, 目标目录, false);
    }


    /**
     * Moves by renaming the source into 目标目录 under its own name, creating the directory and its
     * parents when missing.
     */
    public void 移动文件(File 原目录文件, File 目标目录, boolean 覆盖) {
        if (目标目录.exists() && 目标目录.isDirectory() == false) {
            throw new RuntimeException(目标目录 + "不是目录");
        }
        if (目标目录.exists() == false) {
            目标目录.mkdirs();
        }

        File file = new File(目标目录, 原目录文件.getName());
        // If an entry of the same name exists, 覆盖 true replaces it; with 覆盖 false the source
        // stays where it is and no failure is reported.
        if (file.exists() == false || 覆盖) {
            // The listener sees the file before the rename, so on failure it receives both this
            // call and 处理失败 with the source path.
            回调指针.处理文件回调(原目录文件);
            if (原目录文件.renameTo(file) == false) {
                回调指针.处理失败(原目录文件.toString());
            }
        }
        // Called on every return path, including when an existing target caused the move to be
        // skipped.
        回调指针.回调其它(null);
    }

    /**
     * 复制多个文件到存放目录
     *
     * @param 原文件  要复制的文件集合
     * @param 存放目录 复制后存放的目录
     */
    public void 复制文件(List<File> 原文件, File 存放目录) {
        复制文件(原文件, 存放目录, false);
    }

    /**
     * Copies the files in list order and reports 处理完毕 once at the end.
     */
    public void 复制文件(List<File> 原文件, File 存放目录, boolean 覆盖) {
        for (File file : 原文件) {
            复制文件(file, 存放目录, 覆盖);
        }
        回调指针.处理完毕();
    }

    public void 复制文件(File 原文件, File 存放目录) {
        复制文件(原文件, 存放目录, false);
    }


    /**
     * A plain file is copied into 存放目录 under the same name; a directory is copied as a tree into
     * 存放目录/its name.
     */
    public void 复制文件(File 原文件, File 存放目录, boolean 覆盖) {
        if (存放目录.exists() && 存放目录.isDirectory() == false) {
            throw new RuntimeException(存放目录 + " 不是目录");
        }
        if (存放目录.exists() == false) {
            存放目录.mkdirs();
        }
        FileInputStream stream = null;
        FileOutputStream outputStream = null;
        try {
            if (原文件.isDirectory() == false) {
                File 新文件 = new File(存放目录, 原文件.getName());
                if (新文件.exists() == false || 覆盖) {
                    stream = new FileInputStream(原文件);
                    outputStream = new FileOutputStream(新文件);
                    // A 3000-byte file gets a 3000-byte buffer and is read in one pass.
                    byte[] data = new byte[估算缓存区间大小(原文件.length())];
                    int 长度;
                    while ((长度 = stream.read(data)) != -1) {
                        outputStream.write(data, 0, 长度);
                    }
                    outputStream.flush();
                    try {
                        // Called only after the copy is flushed; exceptions from the listener are
                        // printed and not passed on.
                        回调指针.处理文件回调(原文件);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Each walked path minus this prefix gives its relative part. Example: source
                // "/x/src" and file "/x/src/a/b.txt" give "/a/b.txt", which becomes
                // "/dest/src/a/b.txt" under 新根目录.
                int 截取长度 = 原文件.toString().length();
                String 截取名字 = 原文件.getName();
                File 新根目录 = new File(存放目录.toString() + "/" + 截取名字);
                if (新根目录.exists() == false) {
                    新根目录.mkdirs();
                }
                遍历2(原文件, new u904du5386u63a8u90012() {
                    @Override
                    public void file(File file) {
                        回调指针.处理文件回调(file);
                        File 新文件 = new File(新根目录.toString() + file.toString().substring(截取长度));
                        if (file.isDirectory()) {
                            // mkdir without parents is enough because the walk reports each
                            // directory before anything inside it.
                            新文件.mkdir();
                        } else {
                            // An existing target file is left alone unless 覆盖 is true.
                            if (新文件.exists() && 覆盖 == false) return;
                            FileOutputStream os = null;
                            FileInputStream fis = null;
                            try {
                                os = new FileOutputStream(新文件);
                                fis = new FileInputStream(file);
                                byte[] data = new byte[估算缓存区间大小(file.length())];//将资源读入到本地来
                                int 长度;
                                while ((长度 = fis.read(data)) != -1) {
                                    os.write(data, 0, 长度);
                                }//写出
                                os.flush();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                回调指针.处理失败(e.getMessage());
                            } catch (IOException e) {
                                e.printStackTrace();
                                回调指针.处理失败(e.getMessage());
                            } finally {
                                try {
                                    if (os != null)
                                        os.close();
                                    if (fis != null)
                                        fis.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    回调指针.处理失败(e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void 遍历完毕() {
                        // A directory copy signals its end through 回调其它(null) once the walk
                        // finishes.
                        回调指针.回调其它(null);
                    }
                });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            回调指针.处理失败(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            回调指针.处理失败(e.getMessage());
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Directories in the order 删除文件 found them; every subdirectory comes after its parent.
     */
    private ArrayList<File> 目录临时存储 = new ArrayList<>();
    /**
     * Holds the dot-split parts of the last name given to 获取文件后缀名.
     */
    public volatile String[] 截取文件名;

    public void 删除文件(List<File> fileList) {
        for (File file : fileList) {
            删除文件(file);
        }
        回调指针.处理完毕();
    }

    /**
     * A plain file is deleted directly. For a directory, files are deleted during the walk, then
     * subdirectories deepest first, then the root, then 回调其它(null).
     */
    public void 删除文件(File file) {
        if (file.isDirectory() == false) {
            boolean delete = file.delete();
            System.out.println(delete + "删除文件：" + file);
            if (delete == false) {
                回调指针.处理失败("删除" + file + "失败");
            }
        }

        File[] files = file.listFiles();
        // A plain file was already handled above and lists as null, so the method returns here
        // without calling 回调其它.
        if (files == null) {
            遍历文件完毕 = true;
            return;
        }


        if (files.length > 0) {
            路径存储2.add(files);
        }
        // Cleared so directories from an earlier call are not deleted again.
        目录临时存储.clear();
        while (路径存储2.isEmpty() == false) {
            File[] 目录 = 路径存储2.poll();
            if (目录 != null) {

                for (int i = 0; i < 目录.length; i++) {
                    File 当前项 = 目录[i];
                    if (当前项.isDirectory()) {
                        目录临时存储.add(当前项);
                        File[] 子项 = 当前项.listFiles();
                        // Unlike in 遍历2, empty listings are queued here; they only add an empty
                        // loop pass.
                        if (子项 != null) {
                            路径存储2.add(子项);
                        }
                    } else {
                        回调指针.处理文件回调(当前项);
                        boolean delete = 当前项.delete();
                        if (delete == false) {
                            回调指针.处理失败("删除" + 当前项 + "失败");
                        }
                    }
                }
            }
        }
        // Walking the list backwards deletes each subdirectory before its parent, once both are
        // emptied of files.
        for (int i = 目录临时存储.size() - 1; i >= 0; i--) {
            File 子目录 = 目录临时存储.get(i);
            boolean delete = 子目录.delete();
            if (delete == false) {
                回调指针.处理失败("删除" + 子目录 + "失败");
            }
        }
        // The root is deleted last, when it should be empty.
        boolean delete = file.delete();
        if (delete == false) {
            回调指针.处理失败("删除" + file + "失败");
        }
        回调指针.回调其它(null);

    }

    /**
     * 估算最好缓存区间，用于复制文件使用，最大为1mb
     */
    public static int 估算缓存区间大小(long 大小) {
        long 缓存大小 = 1024 * 10;
        // Sizes 1 to 1048575 give a buffer of exactly that size, e.g. 500 gives 500; sizes of
        // 1048576 or more give 1048576; 0 or less keeps 10240. The cast is lossless because the
        // result never exceeds 1048576.
        if (大小 < 1048576) {
            // 空文件保留默认大小，避免零长度缓冲区使读取永不结束
            if (大小 > 0) {
                缓存大小 = 大小;
            }
        } else {
            缓存大小 = 1048576;
        }
        return (int) 缓存大小;
    }

    public String 获取文件后缀名(String path) {
        // Splits the file name (not its directories) on a literal dot and keeps the last part, e.g.
        // "a.tar.gz" gives "gz". "name" and "file." give "" because split drops trailing empty parts.
        截取文件名 = new File(path).getName().split("\\.");
        // ".bashrc" gives "bashrc", because split keeps the leading empty part and so returns two
        // parts.
        if (截取文件名.length < 2) {
            return "";
        }
        return 截取文件名[截取文件名.length - 1];
    }

    /**
     * Every method is empty, so operations run without reports until 设置处理过程回调 replaces this.
     */
    public u6587u4ef6u5904u7406u56deu8c03 回调指针 = new u6587u4ef6u5904u7406u56deu8c03() {
        @Override
        public void 处理文件回调(File file) {
        }

        @Override
        public void 回调其它(Object object) {

        }

        @Override
        public void 处理完毕() {

        }

        @Override
        public void 处理失败(String 信息) {

        }
    };

    public void 设置处理过程回调(u6587u4ef6u5904u7406u56deu8c03 回调指针) {
        this.回调指针 = 回调指针;
    }

    /**
     * 处理文件回调 is called for each file handled, 回调其它(null) at the end of a single move, delete or
     * directory copy, 处理完毕 after a list overload, and 处理失败 with a message for each failure.
     */
    public interface u6587u4ef6u5904u7406u56deu8c03 {
        void 处理文件回调(File file);

        void 回调其它(Object object);

        void 处理完毕();

        void 处理失败(String 信息);
    }

    void 输出(Object object) {
        System.out.println(object);
    }

}

/*
 * Removes the suffix that starts at the first "!" from image entries. It can do this for each
 * element of a list, for a comma-separated string returned as comma-terminated ids, or for only
 * the first entry of such a string.
 */
package app.metadata

import app.text.StringUtils2

object ImageIdUtils {
    /**
     * 提取图片 ID（移除后缀）
     */
    fun extractIds(imgList: List<String>): List<String> {
        return if (imgList.isNotEmpty()){
            val ids = mutableListOf<String>()
            for (s in imgList){
                ids.add(s.split("!")[0])
            }
            ids
        }else{
            arrayListOf<String>()
        }
    }

    /**
     * 提取图片 ID（移除后缀）,并以逗号分隔转换为数组，返回String
     */
    fun joinIds(imgString: String): String {
        var idsString = ""
        if(StringUtils2.isEmpty(imgString)){
            return idsString
        }
        val imgList = imgString.split(",")
        for(s in imgList){
            // Every id is followed by a comma, so "a!x,b!y" yields "a,b," and a single entry "a!x"
            // yields "a,".
            idsString += "${s.split("!")[0]},"
        }
        return idsString
    }
    /**
     * 提取第一个图片 ID（移除后缀）
     */
    fun firstId(imgString: String): String {
        var idString = ""
        if(StringUtils2.isEmpty(imgString)){
            return idString
        }
        // Takes the text before the first comma, then the text before the first "!", so "a!x,b!y"
        // gives "a".
        return imgString.split(",")[0].split("!")[0]
    }
}

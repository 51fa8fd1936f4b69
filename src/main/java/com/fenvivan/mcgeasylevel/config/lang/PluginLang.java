/*
 * Holds every plugin message key with its English and Chinese text, and serves the text for the
 * language chosen at load time. load reads the configured language name into a shared static type,
 * so it must run before any lookup; until then both getMessage methods return null. Keys built
 * with two strings are fixed texts read by getMessage(key). Keys built with no arguments have no
 * stored text and are formatted by the varargs getMessage, which joins the caller's extra values
 * into a sentence for each key.
 */
package com.fenvivan.mcgeasylevel.config.lang;

import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;

public enum PluginLang {

    /**
     * Arguments are English then Chinese, matching the en and cn fields set in the constructor.
     */
    PLUGIN_LOAD_START("Start loading...", "开始加载插件..."),
    PLUGIN_LOAD_FINISH("Loading completed!", "加载完成！"),
    PLUGIN_STOP_START("Stopping...", "正在停止插件..."),
    PLUGIN_STOP_FINISH("Stopped!", "插件已经停止！"),
    PLUGIN_RELOAD_START("Start reloading...", "开始重新载入插件..."),
    PLUGIN_RELOAD_ERROR("Encounter an error during reloading!", "在重载时遇到了错误！"),
    PLUGIN_RELOAD_FINISH("Reload complete!", "插件重载完成！"),

    DATA_STORAGE_START("Timed data storage started!", "启动定时储存玩家数据模式！"),
    DATA_STORAGE_STOP("Timed data storage has been turned off!", "定时储存玩家数据模式已关闭！"),
    DATA_STORAGE_SUCCESS("Successfully saved player data!", "成功储存玩家数据！"),

    MYSQL_CONNECT_DATABASE_START("Connecting to the database...", "正在连接数据库..."),
    MYSQL_CONNECT_DATABASE_FINISH("Database connected!", "数据库已连接！"),
    MYSQL_CONNECT_TABLE_START("Connecting tables...", "正在连接数据表..."),
    MYSQL_CONNECT_TABLE_FINISH("Tables connected!", "数据表已连接！"),

    NO_PERMISSION("Sorry, but you don't have permission to use this command! Please ask the admin for help!",
            "抱歉，你没有使用这个指令的权限！请咨询管理员以寻求帮助！"),
    SCOREBOARD_TITLE("level", "等级"),
    /**
     * The & sequences are kept as written; neither getMessage method converts them, so any colour
     * translation is left to whoever sends the text.
     */
    HELP_MESSAGE("&e----------------------&f[1/1]&e----------------------&f\n" +
            "&6/mcgeasylevel exp:&f Modify player's exp.\n" +
            "&6/mcgeasylevel level:&f Modify player's level.\n" +
            "&6/mcgeasylevel reload:&f Reload plugin.\n" +
            "&e------------------------------------------------&f"
            , "&e----------------------&f[1/1]&e----------------------&f\n" +
            "&6/mcgeasylevel exp:&f 修改玩家的经验值.\n" +
            "&6/mcgeasylevel level:&f 修改玩家的等级.\n" +
            "&6/mcgeasylevel reload:&f 重新载入插件.\n" +
            "&e------------------------------------------------&f"),

    COMMAND_MOT_PLAYER("You are not a player! Please input the player's name after the operation parameter!", "你不是一名玩家！请在操作参数后面输入玩家名字！"),
    COMMAND_OPERATION("Please enter the operation!", "请输入操作！"),
    COMMAND_EXP_TARGET_NULL("Please input the player's name or exp value!", "请输入玩家名字或者经验值！"),
    COMMAND_EXP_NULL("Please input the exp value!", "请输入经验值！"),
    COMMAND_LEVEL_TARGET_NULL("Please input the player's name or level!", "请输入玩家名字或者等级！"),
    COMMAND_LEVEL_NULL("Please input the level!", "请输入等级！"),

    /**
     * From here on, constants use the no-argument constructor, so en and cn stay null and
     * getMessage(key) returns null for them; only the varargs overload produces their text.
     */
    NO_FILE,
    NO_SECTION,
    FILE_CREATE_ERROR,
    FILE_SAVE_ERROR,
    PLAYER_NOT_EXIST,

    COMMAND_ERROR,
    COMMAND_INVALID_VALUE,
    COMMAND_INVALID_OPERATION,
    COMMAND_EXP_GAIN,
    COMMAND_EXP_LOST,
    COMMAND_EXP_SELF_SET_SUCCESS,   //自己设置经验值成功
    COMMAND_EXP_INCREASE_SUCCESS,
    COMMAND_EXP_REDUCE_SUCCESS,
    COMMAND_EXP_TARGET_SET_SUCCESS,
    COMMAND_EXP_NOT_CHANGE,
    COMMAND_EXP_ERROR,
    /**
     * Level keys come in singular and plural pairs such as COMMAND_LEVEL_GAIN and
     * COMMAND_LEVELS_GAIN. Nothing here inspects the number, so the caller picks the form. In
     * Chinese both forms give the same text.
     */
    COMMAND_LEVEL_GAIN,
    COMMAND_LEVELS_GAIN,
    COMMAND_LEVEL_LOST,
    COMMAND_LEVELS_LOST,
    COMMAND_LEVEL_SELF_SET_SUCCESS,
    COMMAND_LEVEL_INCREASE_SUCCESS,
    COMMAND_LEVELS_INCREASE_SUCCESS,
    COMMAND_LEVEL_REDUCE_SUCCESS,
    COMMAND_LEVELS_REDUCE_SUCCESS,
    COMMAND_LEVEL_TARGET_SET_SUCCESS,
    COMMAND_LEVEL_NOT_CHANGE,
    COMMAND_LEVEL_ERROR,
    ;

    /**
     * Shared by all constants and null until load runs. It is reassigned on each load, so a reload
     * that changes the language affects later lookups.
     */
    private static LangType type;

    private String en;
    private String cn;

    PluginLang(String en, String cn) {
        this.en = en;
        this.cn = cn;
    }

    PluginLang() {
    }

    /**
     * Reads the language name from the plugin's local config. The match is exact and
     * case-sensitive, so only the string Chinese selects CN.
     */
    public static void load() {
        String lang = MCGEasyLevel.getPlugin().getLocalConfig().getLanguage();
        switch (lang) {
            case "Chinese":
                type = LangType.CN;
                break;
            case "English":
            // English and any unrecognised value, including a misspelled or lowercase name, fall
            // through to EN.
            default:
                type = LangType.EN;
                break;
        }
    }

    /**
     * A call with just a key binds to this overload, because Java prefers a fixed-arity match over
     * varargs; so getMessage(NO_FILE) returns the null en field rather than a formatted message.
     */
    public static String getMessage(PluginLang pluginLang) {
        if (type == LangType.EN) {
            return pluginLang.en;
        } else if (type == LangType.CN) {
            return pluginLang.cn;
        }
        // Reached only while type is still null, before load has run.
        return null;
    }

    /**
     * @apiNote 获取带参消息
     * @param pluginLang 消息key
     * @param extra 参数
     * @return 带参消息，无对应消息时为 null
     */
    public static String getMessage(PluginLang pluginLang, String... extra) {
        // extra must hold at least as many values as the chosen key reads: one for most keys, two
        // where extra[1] appears. Passing fewer throws ArrayIndexOutOfBoundsException. Keys not
        // listed in the switch, such as the two-string ones, fall out and return null.
        if (type == LangType.EN) {
            // Each case returns at once, so no break is needed and no case falls through to the
            // next.
            switch (pluginLang) {
                case NO_FILE:
                    return "Could not find the file! (name: " + extra[0] + ")";
                case NO_SECTION:
                    return "Could not find the section! (name: " + extra[0] + ")";
                case FILE_CREATE_ERROR:
                    return "Can't create the file! (name: " + extra[0] + ")";
                case FILE_SAVE_ERROR:
                    return "Can't save the file! (name: " + extra[0] + ")";
                // Expects the player name in extra[0] and the uuid in extra[1].
                case PLAYER_NOT_EXIST:
                    return "The player " + extra[0] + " does not exist! (uuid: " + extra[1] + ")";
                case COMMAND_ERROR:
                    return "The command " + extra[0] + " is not correct!";
                case COMMAND_INVALID_VALUE:
                    return "Invalid value! (value: " + extra[0] + ")";
                case COMMAND_INVALID_OPERATION:
                    return "Invalid operation! (value: " + extra[0] + ")";
                case COMMAND_EXP_GAIN:
                    return "You gain " + extra[0] + " exp.";
                case COMMAND_EXP_LOST:
                    return "You lost " + extra[0] + " exp.";
                case COMMAND_EXP_SELF_SET_SUCCESS:
                    return "You have successfully set the exp value to " + extra[0] + ".";
                // The amount comes first and the player second; for example, extra ("5", "p1")
                // yields "Successfully increased 5 exp for p1."
                case COMMAND_EXP_INCREASE_SUCCESS:
                    return "Successfully increased " + extra[0] + " exp for " + extra[1] + ".";
                case COMMAND_EXP_REDUCE_SUCCESS:
                    return "Successfully reduced " + extra[0] + " exp for " + extra[1] + ".";
                // Here the order differs: extra[0] is the player and extra[1] the new value.
                case COMMAND_EXP_TARGET_SET_SUCCESS:
                    return "Successfully set the player " + extra[0] + "'s exp to " + extra[1] + ".";
                case COMMAND_EXP_NOT_CHANGE:
                    return "The player " + extra[0] + "'s exp does not change.";
                case COMMAND_EXP_ERROR:
                    return "Failed to modify " + extra[0] + "'s exp!";
                case COMMAND_LEVEL_GAIN:
                    return "You gain " + extra[0] + " level.";
                case COMMAND_LEVELS_GAIN:
                    return "You gain " + extra[0] + " levels.";
                case COMMAND_LEVEL_LOST:
                    return "You lost " + extra[0] + " level.";
                case COMMAND_LEVELS_LOST:
                    return "You lost " + extra[0] + " levels.";
                case COMMAND_LEVEL_SELF_SET_SUCCESS:
                    return "You have successfully set the level to " + extra[0] + ".";
                case COMMAND_LEVEL_INCREASE_SUCCESS:
                    return "Successfully increased " + extra[0] + " level for " + extra[1] + ".";
                case COMMAND_LEVELS_INCREASE_SUCCESS:
                    return "Successfully increased " + extra[0] + " levels for " + extra[1] + ".";
                case COMMAND_LEVEL_REDUCE_SUCCESS:
                    return "Successfully reduced " + extra[0] + " level for " + extra[1] + ".";
                case COMMAND_LEVELS_REDUCE_SUCCESS:
                    return "Successfully reduced " + extra[0] + " levels for " + extra[1] + ".";
                case COMMAND_LEVEL_TARGET_SET_SUCCESS:
                    return "Successfully set the player " + extra[0] + "'s level to " + extra[1] + ".";
                case COMMAND_LEVEL_NOT_CHANGE:
                    return "The player " + extra[0] + "'s level unchanged, exp cleared.";
                case COMMAND_LEVEL_ERROR:
                    return "Failed to modify " + extra[0] + "'s level!";
            }

        } else if (type == LangType.CN) {
            switch (pluginLang) {
                case NO_FILE:
                    return "无法找到该文件！（文件名：" + extra[0] + "）";
                case NO_SECTION:
                    return "无法找到该项！（名称：" + extra[0] + "）";
                case FILE_CREATE_ERROR:
                    return "无法创建文件！（文件名：" + extra[0] + "）";
                case FILE_SAVE_ERROR:
                    return "无法保存文件！ （文件名： " + extra[0] + "）";
                case PLAYER_NOT_EXIST:
                    return "玩家" + extra[0] + "不存在！（uuid： " + extra[1] + "）";
                case COMMAND_ERROR:
                    return "指令" + extra[0] + "不正确！";
                case COMMAND_INVALID_VALUE:
                    return "无效的数值！（值：" + extra[0] + "）";
                case COMMAND_INVALID_OPERATION:
                    return "无效的操作！（值: " + extra[0] + "）";
                case COMMAND_EXP_GAIN:
                    return "你获得了" + extra[0] + "经验值。";
                case COMMAND_EXP_LOST:
                    return "你失去了" + extra[0] + "经验值。";
                case COMMAND_EXP_SELF_SET_SUCCESS:
                    return "你成功设置经验值为" + extra[0] + "。";
                case COMMAND_EXP_INCREASE_SUCCESS:
                    // Chinese word order puts the player before the amount, so extra[1] is written
                    // first, while the caller still passes the amount in extra[0].
                    return "成功为玩家" + extra[1] + "增加了" + extra[0] + "经验值。";
                case COMMAND_EXP_REDUCE_SUCCESS:
                    return "成功为玩家" + extra[1] + "减少了" + extra[0] + "经验值。";
                case COMMAND_EXP_TARGET_SET_SUCCESS:
                    return "成功将玩家" + extra[0] + "的经验值设置为" + extra[1] + "。";
                case COMMAND_EXP_NOT_CHANGE:
                    return "玩家" + extra[0] + "的经验值不变！";
                case COMMAND_EXP_ERROR:
                    return "修改玩家" + extra[0] + "的经验值失败！";
                case COMMAND_LEVEL_GAIN:
                    return "你获得了" + extra[0] + "等级。";
                case COMMAND_LEVELS_GAIN:
                    return "你获得了" + extra[0] + "等级。";
                case COMMAND_LEVEL_LOST:
                    return "你失去了" + extra[0] + "等级。";
                case COMMAND_LEVELS_LOST:
                    return "你失去了" + extra[0] + "等级。";
                case COMMAND_LEVEL_SELF_SET_SUCCESS:
                    return "你成功设置等级为" + extra[0] + "。";
                case COMMAND_LEVEL_INCREASE_SUCCESS:
                    return "成功为玩家" + extra[1] + "增加了" + extra[0] + "等级。";
                case COMMAND_LEVELS_INCREASE_SUCCESS:
                    return "成功为玩家" + extra[1] + "增加了" + extra[0] + "等级。";
                case COMMAND_LEVEL_REDUCE_SUCCESS:
                    return "成功为玩家" + extra[1] + "减少了" + extra[0] + "等级。";
                case COMMAND_LEVELS_REDUCE_SUCCESS:
                    return "成功为玩家" + extra[1] + "减少了" + extra[0] + "等级。";
                case COMMAND_LEVEL_TARGET_SET_SUCCESS:
                    return "成功将玩家" + extra[0] + "的等级设置为" + extra[1] + "。";
                case COMMAND_LEVEL_NOT_CHANGE:
                    return "玩家" + extra[0] + "的等级不变，经验清零。";
                case COMMAND_LEVEL_ERROR:
                    return "为玩家" + extra[0] + "修改等级失败！";
            }
        }
        // Also reached when type is null, since neither branch runs.
        return null;
    }
}

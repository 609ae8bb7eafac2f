/*
 * String keys shared by the helper, the login/share activity, the UI listeners and the receivers:
 * broadcast actions, operation types, result codes, intent extra names and share targets. Each
 * value is the constant's own fully qualified path, so the values cannot clash with each other.
 */
package me.garsavio.qqhelper;

public class QQConstant {

    public static final String LOG_TAG = "qqhelper";

    public static class Action {
        
        /**
         * Action of the local broadcast that carries a login result; LoginReceiver is registered
         * for it.
         */
        public static final String ACTION_QQ_LOGIN = "me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_LOGIN";
        
        /**
         * Action of the local broadcast that carries a share result; ShareReceiver is registered
         * for it.
         */
        public static final String ACTION_QQ_SHARE = "me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_SHARE";
        
    }
    
    /**
     * Values QQHelper puts in the OPTION_TYPE extra when it starts QQLoginAndShareAct.
     */
    public static class OptionType {
        
        public static final String QQ_LOGIN = "me.garsavio.qqhelper.QQConstant.OptionType.QQ_LOGIN";
        
        public static final String QQ_SHARE = "me.garsavio.qqhelper.QQConstant.OptionType.QQ_SHARE";
        
    }
    
    /**
     * Values of the RESULT extra; both receivers compare against these and ignore anything else.
     */
    public static class Result {
        
        public static final String SUCCESS = "me.garsavio.qqhelper.QQConstant.Result.SUCCESS";
        
        public static final String FAILED = "me.garsavio.qqhelper.QQConstant.Result.FAILED";
        
        public static final String CANCEL = "me.garsavio.qqhelper.QQConstant.Result.CANCEL";
        
    }
    
    public static class Key {
        
        public static final String OPTION_TYPE = "me.garsavio.qqhelper.QQConstant.Key.OPTION_TYPE";
        
        public static final String ERROR_MSG = "me.garsavio.qqhelper.QQConstant.Key.ERROR_MSG";
        
        public static final String RESULT = "me.garsavio.qqhelper.QQConstant.Key.RESULT";
        
        public static final String SHARE_TO = "me.garsavio.qqhelper.QQConstant.Key.SHARE_TO";
        
        public static final String SHARE_PARAMS = "me.garsavio.qqhelper.QQConstant.Key.SHARE_PARAMS";
        
    }
    
    /**
     * Values of the SHARE_TO extra; share() also uses them to decide whether imageUrl goes into
     * the bundle as a list (Qzone) or as a single string (QQ).
     */
    public static class ShareTo {
        
        public static final String SHARE_TO_QZONE = "me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QZONE";
        
        public static final String SHARE_TO_QQ = "me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QQ";

    }

}

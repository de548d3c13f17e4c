/* Stand-in backend (see Backend): members, sessions, SMS codes, passwords, profile and uploads
 * (main/login.do, member/*). The SMS gateway is a device it does not have: it prints each code it
 * would send. */
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class Account {
    private static final Random RANDOM = new Random();

    static void register(final Backend b) {
        final Store s = b.store;
        for (JsonObject o : b.data.list("members")) {
            Store.Member m = new Store.Member();
            m.id = s.newId();
            m.mobilePhone = Data.str(o, "mobilePhone");
            m.password = Data.str(o, "password");
            m.areaCode = Data.str(o, "areaCode");
            m.nickName = Data.str(o, "nickName");
            m.sex = Data.str(o, "sex");
            m.icon = Data.str(o, "icon");
            s.members.put(m.mobilePhone, m);
        }
        // log in with phone and password, open a session
        b.on("main/login.do", req -> {
            Store.Member m = s.members.get(req.need("loginName"));
            if (m == null) {
                throw new Backend.Fail("00011", "用户不存在");
            }
            if (!m.password.equals(req.get("password"))) {
                throw new Backend.Fail("00012", "密码错误");
            }
            Map<String, String> data = new LinkedHashMap<String, String>();
            data.put("token", s.newSession(m));
            return data;
        });
        // the session's member
        b.on("member/getbaseinfo.do", req -> user(req.login()));
        // an SMS code for registering or for resetting the password
        b.on("member/getvalidatecode.do", req -> {
            String phone = req.need("mobilePhone");
            if (s.members.containsKey(phone)) {
                throw new Backend.Fail("00010", "该手机号已注册");
            }
            return sendCode(s, phone);
        });
        b.on("member/forgetpassword.do", req -> {
            String phone = req.need("mobilePhone");
            if (!s.members.containsKey(phone)) {
                throw new Backend.Fail("00011", "该手机号未注册");
            }
            return sendCode(s, phone);
        });
        // register with the code sent to the phone
        b.on("member/register.do", req -> {
            String phone = req.need("mobilePhone");
            if (s.members.containsKey(phone)) {
                throw new Backend.Fail("00010", "该手机号已注册");
            }
            checkCode(s, phone, req.get("validateCode"));
            Store.Member m = new Store.Member();
            m.id = s.newId();
            m.mobilePhone = phone;
            m.password = req.need("password");
            m.areaCode = req.get("areaCode");
            s.members.put(phone, m);
            return null;
        });
        // a new password with the code sent to the phone
        b.on("member/resetpassword.do", req -> {
            String phone = req.need("mobilePhone");
            Store.Member m = s.members.get(phone);
            if (m == null) {
                throw new Backend.Fail("00011", "该手机号未注册");
            }
            checkCode(s, phone, req.get("validateCode"));
            m.password = req.need("password");
            return null;
        });
        // change the password, knowing the old one
        b.on("member/updatepassword.do", req -> {
            Store.Member m = req.login();
            if (!m.id.equals(req.get("id"))) {
                throw new Backend.Fail("00015", "用户信息有误");
            }
            if (!m.password.equals(req.get("oldPassword"))) {
                throw new Backend.Fail("00012", "原密码错误");
            }
            m.password = req.need("password");
            return null;
        });
        // update the profile
        b.on("member/update.do", req -> {
            Store.Member m = req.login();
            m.memberName = req.get("memberName");
            m.nickName = req.get("nickName");
            m.sex = req.get("sex");
            m.icon = req.get("icon");
            m.email = req.get("email");
            m.qqNum = req.get("qqNum");
            m.signature = req.get("signature");
            return null;
        });
        // the profile for a page inside the app, in the life-API's own return codes
        b.on("member/getBaseMemberInfo.do", req -> {
            Store.Member m = req.login();
            Map<String, String> data = new LinkedHashMap<String, String>();
            data.put("return_code", req.get("client_id").isEmpty() ? "0002" : "0000");
            data.put("mobilePhone", m.mobilePhone);
            data.put("nickName", m.nickName);
            data.put("icon", m.icon);
            data.put("sex", m.sex);
            return data;
        });
        // an uploaded picture, served back at the returned path
        b.on("member/upload.do", req -> {
            if (req.member() == null) {
                throw new Backend.Fail("00998", "登录超时，请重新登录");
            }
            byte[] file = req.files.get("icon");
            if (file == null) {
                throw new Backend.Fail("00998", "没有上传文件");
            }
            String path = "upload/" + s.newId() + ".jpg";
            s.uploads.put(path, file);
            Map<String, String> data = new LinkedHashMap<String, String>();
            data.put("icon", path);
            return data;
        });
    }

    static Map<String, String> user(Store.Member m) {
        Map<String, String> u = new LinkedHashMap<String, String>();
        u.put("id", m.id);
        u.put("loginName", m.mobilePhone);
        u.put("memberName", m.memberName);
        u.put("mobilePhone", m.mobilePhone);
        u.put("nickName", m.nickName);
        u.put("sex", m.sex);
        u.put("icon", m.icon);
        u.put("signature", m.signature);
        u.put("email", m.email);
        u.put("qqNum", m.qqNum);
        u.put("phoneType", "android");
        return u;
    }

    private static Object sendCode(Store s, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (s.codes) {
            s.codes.put(phone, code);
        }
        System.out.println("[backend stand-in] SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    private static void checkCode(Store s, String phone, String code) throws Backend.Fail {
        synchronized (s.codes) {
            String sent = s.codes.get(phone);
            if (sent == null) {
                throw new Backend.Fail("00005", "请先获取验证码");
            }
            if (!sent.equals(code)) {
                throw new Backend.Fail("00004", "验证码错误");
            }
            s.codes.remove(phone);
        }
    }
}

/* Stand-in backend (see Backend): the member's life services (lifeservice/*). Gas and water bills
 * are computed from the data file's accounts: each month's usage times the company's unit price.
 * Members bind accounts by number and company; the summary (toindex) shows the latest bill of each
 * bound account. Housing-fund and pension accounts are found by centre, ID number and password;
 * a fund's monthly records run from its first month at the wage base times the contribution rate.
 * The phone services answer for the data file's numbers: fees beyond the plan at the plan's rates,
 * and what is left of each allowance. Elderly-care bookings are kept by phone. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Life {
    static void register(final Backend b) {
        // what the member has bound, and the latest bill of each account (-1 nothing ever bound,
        // 1 all unbound)
        b.on("lifeservice/toindex.do", req -> {
            String member = req.need("memberId");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            for (String service : new String[]{"gas", "water", "houseFun", "insurance"}) {
                List<Map<String, String>> all = b.store.bindings(service, member);
                List<Object> latest = new ArrayList<Object>();
                synchronized (all) {
                    for (Map<String, String> binding : all) {
                        if (binding.get("unbound") == null) {
                            latest.add(summary(b, service, binding));
                        }
                    }
                }
                data.put(service + "BindState", all.isEmpty() ? -1 : latest.isEmpty() ? 1 : 0);
                data.put(service + "List", latest);
            }
            return data;
        });
        for (final String service : new String[]{"gas", "water"}) {
            final String num = service + "Num";
            // the cities, or a city's companies
            b.on("lifeservice/" + service + "/tosearch.do", req -> orgs(b, service, req.get("areaId")));
            // the account's latest bill; data null when the company has no such account
            b.on("lifeservice/" + service + "/search.do", req -> {
                List<JsonObject> bills = bills(b, service, req.get(num), req.get("orgId"));
                return bills.isEmpty() ? com.google.gson.JsonNull.INSTANCE : bills.subList(0, 1);
            });
            // all its bills, newest first
            b.on("lifeservice/" + service + "/searchHistory.do", req -> bills(b, service, req.get(num), req.get("orgId")));
            // the member's bound accounts, ten a page
            b.on("lifeservice/" + service + "/searchbind.do", req -> {
                List<Object> out = new ArrayList<Object>();
                List<Map<String, String>> all = b.store.bindings(service, req.need("memberId"));
                synchronized (all) {
                    for (Map<String, String> binding : all) {
                        if (binding.get("unbound") == null) {
                            JsonObject o = new JsonObject();
                            o.addProperty("id", binding.get("id"));
                            o.addProperty("memberNum", binding.get("num"));
                            o.addProperty("addTime", binding.get("addTime"));
                            o.addProperty("isUnbind", 0);
                            o.addProperty("isCall", 0);
                            o.add("org", org(b, binding.get("orgId")));
                            out.add(o);
                        }
                    }
                }
                return Data.page(out, req.page("pageNo", 1), 10);
            });
            // bind an account of a company, once
            b.on("lifeservice/" + service + "/tobind.do", req -> {
                String member = req.need("memberId"), number = req.need(num), orgId = req.need("orgId");
                if (account(b, service, number, orgId) == null) {
                    throw new Backend.Fail("06001", "公司与账号不匹配");
                }
                List<Map<String, String>> all = b.store.bindings(service, member);
                synchronized (all) {
                    for (Map<String, String> binding : all) {
                        if (binding.get("unbound") == null && number.equals(binding.get("num")) && orgId.equals(binding.get("orgId"))) {
                            throw new Backend.Fail("03004", "账号已绑定，不能重复绑定");
                        }
                    }
                    Map<String, String> binding = new LinkedHashMap<String, String>();
                    binding.put("id", b.store.newId());
                    binding.put("num", number);
                    binding.put("orgId", orgId);
                    binding.put("addTime", Backend.now());
                    all.add(binding);
                }
                return null;
            });
            // unbind by binding id
            b.on("lifeservice/" + service + "/unbind.do", req -> unbind(b, service, req.need("id")));
        }
        // the cities, or a city's centres
        b.on("lifeservice/house/tosearch.do", req -> orgs(b, "houseFun", req.get("areaId")));
        b.on("lifeservice/insurance/tosearch.do", req -> orgs(b, "insurance", req.get("areaId")));
        // a fund account's monthly records, newest first: by centre, ID number and password,
        // or (asked for a page) those of the account the member has bound
        b.on("lifeservice/house/search.do", req -> {
            JsonObject account;
            if (req.get("sfzh").isEmpty()) {
                Map<String, String> bound = bound(b, "houseFun", req.login().id);
                account = bound == null ? null : person(b, "fundAccounts", bound.get("orgId"), bound.get("num"), bound.get("password"));
                return account == null ? new ArrayList<JsonObject>() : Data.page(months(b, account), req.page("pageNo", 1), req.page("pageSize", 10));
            }
            return months(b, found(person(b, "fundAccounts", req.get("orgId"), req.get("sfzh"), req.get("password"))));
        });
        // a pension account by centre, ID number, name and password
        b.on("lifeservice/insurance/search.do", req -> {
            JsonObject account = found(person(b, "insuranceAccounts", req.get("orgId"), req.get("sfzh"), req.get("password")));
            if (!Data.str(account, "xm").equals(req.get("xm"))) {
                throw new Backend.Fail("03001", "未查询到相关信息");
            }
            JsonObject info = account.deepCopy();
            info.add("org", org(b, req.get("orgId")));
            return Collections.singletonList(info);
        });
        // the member's bound fund and pension accounts
        b.on("lifeservice/house/searchbind.do", req -> boundList(b, "houseFun", req.need("memberId")));
        b.on("lifeservice/insurance/searchbind.do", req -> boundList(b, "insurance", req.need("memberId")));
        // bind an account that the centre knows (a pension one under its holder's name), once
        b.on("lifeservice/house/tobind.do", req -> {
            found(person(b, "fundAccounts", req.need("orgId"), req.need("sfzh"), req.get("password")));
            return bindPerson(b, "houseFun", req.need("memberId"), req.get("sfzh"), req.get("orgId"), req.get("password"), "");
        });
        b.on("lifeservice/insurance/tobind.do", req -> {
            JsonObject account = found(person(b, "insuranceAccounts", req.need("orgId"), req.need("identity"), req.get("password")));
            if (!Data.str(account, "xm").equals(req.get("memberName"))) {
                throw new Backend.Fail("03001", "姓名与参保人不符");
            }
            return bindPerson(b, "insurance", req.need("memberId"), req.get("identity"), req.get("orgId"), req.get("password"), req.get("memberName"));
        });
        // unbinding a fund or a pension account
        b.on("lifeservice/house/unbind.do", req -> unbind(b, "houseFun", req.need("id")));
        b.on("lifeservice/insurance/unbind.do", req -> unbind(b, "insurance", req.need("id")));
        // book an elderly-care service; the date comes as yyyy/M/d
        b.on("preservation/tosave.do", req -> {
            Map<String, String> booking = new LinkedHashMap<String, String>();
            booking.put("customName", req.need("CustomName"));
            booking.put("tel", req.need("Tel"));
            booking.put("address", req.need("Address"));
            booking.put("serviceType", req.need("ServiceType"));
            booking.put("service", req.need("Service"));
            try {
                booking.put("serviceDate", String.valueOf(new java.text.SimpleDateFormat("yyyy/M/d").parse(req.need("ServiceDate")).getTime()));
            } catch (java.text.ParseException e) {
                throw new Backend.Fail("00998", "服务日期有误");
            }
            booking.put("createTime", String.valueOf(System.currentTimeMillis()));
            booking.put("dealFlag", "0");
            synchronized (b.store.bookings) {
                b.store.bookings.add(booking);
            }
            return null;
        });
        // the bookings made with a phone, newest first
        b.on("lifeservice/searchreservation.do", req -> {
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            synchronized (b.store.bookings) {
                for (Map<String, String> booking : b.store.bookings) {
                    if (booking.get("tel").equals(req.get("tel"))) {
                        out.add(0, booking);
                    }
                }
            }
            if (out.isEmpty()) {
                throw new Backend.Fail("10005", "没有预约");
            }
            return out;
        });
        // the points of a number
        b.on("lifeservice/phone/searchjf.do", req -> phone(b, req).get("points"));
        // the number's account and this month's fees
        b.on("lifeservice/phone/searchfee.do", req -> {
            JsonObject phone = phone(b, req), out = new JsonObject();
            for (String field : new String[]{"phoneNum", "cName", "areaName", "useState", "terminal", "property", "brand",
                    "payType", "payMethod", "networkTime", "combo"}) {
                out.add(field, phone.get(field));
            }
            JsonObject rates = phone.getAsJsonObject("rates");
            for (String kind : new String[]{"voice", "message", "traffic"}) {
                double over = Math.max(0, used(phone, kind) - total(phone, kind));
                out.addProperty(kind + "Fee", money(over * rates.get(kind).getAsDouble()));
            }
            return out;
        });
        // each allowance, what of it is used and what is left
        b.on("lifeservice/phone/searchtcsyqk.do", req -> {
            JsonObject phone = phone(b, req), out = new JsonObject();
            for (String kind : new String[]{"voice", "traffic", "message", "tv"}) {
                out.addProperty(kind + "Total", number(total(phone, kind)));
                out.addProperty(kind + "Amount", number(used(phone, kind)));
                out.addProperty(kind + "Remind", number(Math.max(0, total(phone, kind) - used(phone, kind))));
            }
            return out;
        });
        // this month's data traffic: the plan's and the carried-over allowance, used in that order
        b.on("lifeservice/phone/searchll.do", req -> {
            JsonObject phone = phone(b, req), out = new JsonObject();
            double plan = total(phone, "traffic"), carried = phone.get("carriedTraffic").getAsDouble();
            double used = used(phone, "traffic");
            double planUsed = Math.min(used, plan), carriedUsed = Math.min(used - planUsed, carried);
            out.add("phoneNum", phone.get("phoneNum"));
            out.add("cName", phone.get("cName"));
            out.addProperty("zll", number(used));
            out.addProperty("sfll", number(used - planUsed - carriedUsed));
            out.addProperty("tczll", number(plan));
            out.addProperty("tcnysyll", number(planUsed));
            out.addProperty("tcnsyll", number(plan - planUsed));
            out.addProperty("jzzll", number(carried));
            out.addProperty("jzysyll", number(carriedUsed));
            out.addProperty("jzsyll", number(carried - carriedUsed));
            java.util.Calendar month = java.util.Calendar.getInstance();
            out.addProperty("cxrq", String.valueOf(month.getTimeInMillis()));
            month.set(java.util.Calendar.DAY_OF_MONTH, 1);
            out.addProperty("qsrq", String.valueOf(month.getTimeInMillis()));
            month.set(java.util.Calendar.DAY_OF_MONTH, month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            out.addProperty("jzrq", String.valueOf(month.getTimeInMillis()));
            return out;
        });
    }

    /** The cities with accounts of the service, or (with an area) that city's companies. */
    static JsonObject orgs(Backend b, String service, String areaId) {
        JsonObject out = new JsonObject();
        JsonArray areas = new JsonArray(), orgs = new JsonArray();
        for (JsonObject area : b.data.list("lifeAreas")) {
            areas.add(area);
        }
        for (JsonObject org : b.data.where("lifeOrgs", "service", service)) {
            if (Data.str(org, "areaId").equals(areaId)) {
                orgs.add(org(b, Data.str(org, "id")));
            }
        }
        out.add("areaList", areaId.isEmpty() ? areas : new JsonArray());
        out.add("orgList", orgs);
        return out;
    }

    /** A company as the app reads it: id, name and its city. */
    static JsonObject org(Backend b, String id) {
        List<JsonObject> found = b.data.where("lifeOrgs", "id", id);
        JsonObject org = new JsonObject();
        org.addProperty("id", id);
        if (!found.isEmpty()) {
            org.add("orgName", found.get(0).get("orgName"));
            List<JsonObject> area = b.data.where("lifeAreas", "id", Data.str(found.get(0), "areaId"));
            org.add("area", area.isEmpty() ? null : area.get(0));
        }
        return org;
    }

    static JsonObject account(Backend b, String service, String number, String orgId) {
        for (JsonObject a : b.data.where("lifeAccounts", "service", service)) {
            if (Data.str(a, "num").equals(number) && Data.str(a, "orgId").equals(orgId)) {
                return a;
            }
        }
        return null;
    }

    /** The account's monthly bills, newest first: usage times the company's price. */
    private static List<JsonObject> bills(Backend b, String service, String number, String orgId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject account = account(b, service, number, orgId);
        if (account == null) {
            return out;
        }
        double price = Double.parseDouble(Data.str(b.data.where("lifeOrgs", "id", orgId).get(0), "price"));
        for (JsonElement e : account.getAsJsonArray("usage")) {
            String[] monthUsage = e.getAsString().split(":");
            double usage = Double.parseDouble(monthUsage[1]);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.set(Integer.parseInt(monthUsage[0].substring(0, 4)), Integer.parseInt(monthUsage[0].substring(5)) - 1, 1);
            JsonObject bill = new JsonObject();
            bill.addProperty("id", number + "-" + monthUsage[0]);
            bill.addProperty(service + "Num", number);
            bill.addProperty(service + "UserName", Data.str(account, "userName"));
            bill.addProperty("yjje", money(usage * price));
            bill.addProperty("useAmount", number(usage));
            bill.addProperty("feeStartDate", monthUsage[0] + "-01");
            bill.addProperty("feeEndDate", monthUsage[0] + "-" + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            bill.addProperty("addTime", monthUsage[0] + "-" + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            bill.add("org", org(b, orgId));
            out.add(bill);
        }
        Collections.reverse(out);
        return out;
    }

    /** The latest bill of a bound account as the summary lists it (gas field names for water too). */
    private static Map<String, String> summary(Backend b, String service, Map<String, String> binding) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        out.put("id", binding.get("id"));
        if ("houseFun".equals(service) || "insurance".equals(service)) {
            JsonObject account = person(b, "houseFun".equals(service) ? "fundAccounts" : "insuranceAccounts",
                    binding.get("orgId"), binding.get("num"), binding.get("password"));
            if (account != null && "houseFun".equals(service)) {
                JsonObject latest = months(b, account).get(0);
                for (String field : new String[]{"dwzh", "dwmc", "grzh", "gzjs"}) {
                    out.put(field, Data.str(account, field));
                }
                out.put("grjjbl", Data.str(account, "dwjcbl"));
                out.put("dwyje", Data.str(latest, "dwyje"));
                out.put("gryje", Data.str(latest, "gryje"));
                out.put("queryEndDate", Data.str(latest, "jzny"));
            } else if (account != null) {
                out.put("shbzkh", Data.str(account, "shbzkh"));
                out.put("cbsj", Data.str(account, "cbsj"));
                out.put("vcbzt", Data.str(account, "cbzt"));
                out.put("cxjzrq", Backend.now().substring(0, 10));
                out.put("addTime", binding.get("addTime"));
                out.put("bygryjje", money(Double.parseDouble(Data.str(account, "gzjs")) * Double.parseDouble(Data.str(account, "grjfbl"))));
            }
            return out;
        }
        List<JsonObject> bills = bills(b, service, binding.get("num"), binding.get("orgId"));
        if (!bills.isEmpty()) {
            JsonObject bill = bills.get(0);
            out.put("gasNum", binding.get("num"));
            out.put("gasUserName", Data.str(bill, service + "UserName"));
            for (String field : new String[]{"yjje", "useAmount", "feeStartDate", "feeEndDate"}) {
                out.put(field, Data.str(bill, field));
            }
            out.put("remindState", "0");
        }
        return out;
    }

    static Object unbind(Backend b, String service, String id) throws Backend.Fail {
        synchronized (b.store.bindings) {
            for (Map.Entry<String, List<Map<String, String>>> e : b.store.bindings.entrySet()) {
                if (e.getKey().startsWith(service + "|")) {
                    for (Map<String, String> binding : e.getValue()) {
                        if (id.equals(binding.get("id")) && binding.get("unbound") == null) {
                            binding.put("unbound", Backend.now());
                            return null;
                        }
                    }
                }
            }
        }
        throw new Backend.Fail("06001", "没有该绑定");
    }

    /** The fund or pension account of the centre with that ID number, if the password fits (none set: any). */
    private static JsonObject person(Backend b, String list, String orgId, String sfzh, String password) {
        for (JsonObject a : b.data.list(list)) {
            if (Data.str(a, "orgId").equals(orgId) && Data.str(a, "sfzh").equals(sfzh)
                    && (Data.str(a, "password").isEmpty() || Data.str(a, "password").equals(password))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject found(JsonObject account) throws Backend.Fail {
        if (account == null) {
            throw new Backend.Fail("03001", "未查询到相关信息");
        }
        return account;
    }

    /** A fund account's months: the unit and the member each pay the wage base times the rate. */
    private static List<JsonObject> months(Backend b, JsonObject account) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        double base = Double.parseDouble(Data.str(account, "gzjs")), rate = Double.parseDouble(Data.str(account, "dwjcbl"));
        double balance = Double.parseDouble(Data.str(account, "opening"));
        java.util.Calendar month = java.util.Calendar.getInstance();
        String[] from = Data.str(account, "from").split("-");
        month.set(Integer.parseInt(from[0]), Integer.parseInt(from[1]) - 1, 1);
        String to = Data.str(account, "to");
        for (String m = from[0] + "-" + from[1]; m.compareTo(to) <= 0; ) {
            balance += 2 * base * rate;
            JsonObject record = new JsonObject();
            record.addProperty("id", Data.str(account, "grzh") + "-" + m);
            for (String field : new String[]{"xm", "dwmc", "sfzh", "gzjs", "dwjcbl"}) {
                record.add(field, account.get(field));
            }
            record.addProperty("dwyje", money(base * rate));
            record.addProperty("gryje", money(base * rate));
            record.addProperty("jzny", m);
            record.addProperty("gjjye", money(balance));
            record.add("org", org(b, Data.str(account, "orgId")));
            out.add(0, record);
            month.add(java.util.Calendar.MONTH, 1);
            m = String.format(Locale.US, "%tY-%tm", month, month);
        }
        return out;
    }

    private static Map<String, String> bound(Backend b, String service, String member) {
        List<Map<String, String>> all = b.store.bindings(service, member);
        synchronized (all) {
            for (Map<String, String> binding : all) {
                if (binding.get("unbound") == null) {
                    return binding;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> boundList(Backend b, String service, String member) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        Map<String, String> binding = bound(b, service, member);
        if (binding != null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", binding.get("id"));
            o.addProperty("memberName", binding.get("name"));
            o.addProperty("memberIdentity", binding.get("num"));
            o.addProperty("password", binding.get("password"));
            o.add("org", org(b, binding.get("orgId")));
            out.add(o);
        }
        return out;
    }

    private static Object bindPerson(Backend b, String service, String member, String sfzh, String orgId, String password,
                                     String name) throws Backend.Fail {
        List<Map<String, String>> all = b.store.bindings(service, member);
        synchronized (all) {
            if (bound(b, service, member) != null) {
                throw new Backend.Fail("03004", "账号已绑定，不能重复绑定");
            }
            Map<String, String> binding = new LinkedHashMap<String, String>();
            binding.put("id", b.store.newId());
            binding.put("num", sfzh);
            binding.put("orgId", orgId);
            binding.put("password", password);
            binding.put("name", name);
            binding.put("addTime", Backend.now());
            all.add(binding);
        }
        return null;
    }

    private static JsonObject phone(Backend b, Req req) throws Backend.Fail {
        List<JsonObject> found = b.data.where("phones", "phoneNum", req.need("phoneNum"));
        if (found.isEmpty()) {
            throw new Backend.Fail("06001", "没有该号码的信息");
        }
        return found.get(0);
    }

    private static double total(JsonObject phone, String kind) {
        return phone.getAsJsonObject("plan").get(kind).getAsDouble();
    }

    private static double used(JsonObject phone, String kind) {
        return phone.getAsJsonObject("used").get(kind).getAsDouble();
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String number(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.US, "%.1f", amount);
    }
}

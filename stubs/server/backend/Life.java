/* Stand-in backend (see Backend): the member's life services (lifeservice/*). Gas and water bills
 * are computed from the data file's accounts: each month's usage times the company's unit price.
 * Members bind accounts by number and company; the summary (toindex) shows the latest bill of each
 * bound account. The phone services answer for the data file's numbers: fees beyond the plan at
 * the plan's rates, and what is left of each allowance. */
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
        // I1: what the member has bound, and the latest bill of each account (-1 nothing ever bound,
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
            // I2, I8: the cities, or a city's companies
            b.on("lifeservice/" + service + "/tosearch.do", req -> orgs(b, service, req.get("areaId")));
            // I3, I9: the account's latest bill; data null when the company has no such account
            b.on("lifeservice/" + service + "/search.do", req -> {
                List<JsonObject> bills = bills(b, service, req.get(num), req.get("orgId"));
                return bills.isEmpty() ? com.google.gson.JsonNull.INSTANCE : bills.subList(0, 1);
            });
            // I4, I10: all its bills, newest first
            b.on("lifeservice/" + service + "/searchHistory.do", req -> bills(b, service, req.get(num), req.get("orgId")));
            // I5, I11: the member's bound accounts, ten a page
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
            // I6, I12: bind an account of a company, once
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
            // I7, I13: unbind by binding id
            b.on("lifeservice/" + service + "/unbind.do", req -> unbind(b, service, req.need("id")));
        }
        // I24: the points of a number
        b.on("lifeservice/phone/searchjf.do", req -> phone(b, req).get("points"));
        // I25: the number's account and this month's fees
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
        // I26: each allowance, what of it is used and what is left
        b.on("lifeservice/phone/searchtcsyqk.do", req -> {
            JsonObject phone = phone(b, req), out = new JsonObject();
            for (String kind : new String[]{"voice", "traffic", "message", "tv"}) {
                out.addProperty(kind + "Total", number(total(phone, kind)));
                out.addProperty(kind + "Amount", number(used(phone, kind)));
                out.addProperty(kind + "Remind", number(Math.max(0, total(phone, kind) - used(phone, kind))));
            }
            return out;
        });
        // I27: this month's data traffic: the plan's and the carried-over allowance, used in that order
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
        Map<String, String> out = new LinkedHashMap<String, String>(binding);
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

/*
 * Part of the backend stand-in (see BackendServer): the service catalog, request forms, requests
 * and their steps, the cart, comments, providers and agents. The catalog is read from
 * stubs/server/catalog.json; requests live in Store.list("requests") while the stand-in runs.
 */
package stubserver;

import static stubserver.BackendServer.method;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

final class Requests {
	/** Request states that count as closed (step states: Pending, Active, Approved, Rejected, Cancelled). */
	private static final String CLOSED = "Approved Rejected Cancelled";

	static void register() {
		method("GetInteractorServiceListAsJSON", c -> wrap("GetInteractorServiceListAsJSON", catalog(c)));
		method("GetServiceInteractorListAsJSON", Requests::serviceInteractors);
		method("GetServiceAssetList", c -> wrap("GetServiceAssetList", grouped(c, "assets", "Asset")));
		method("GetServiceItemList", c -> wrap("GetServiceItemList", grouped(c, "items", "Item")));
		method("GetAssetAttributeList", c -> wrap("GetAssetAttributeList", flatList(find("assets", "AssetID", id(c, "AssetID", "assetID")))));
		method("GetAssetAttributeListAsJSON", c -> wrap("GetAssetAttributeListAsJSON", groups(find("assets", "AssetID", id(c, "AssetID", "assetID")), "ObservableCollection`1")));
		method("GetItemAttributeList", c -> wrap("GetItemAttributeList", flatList(find("items", "ItemID", c.param("itemID")))));
		method("GetItemAttributeListAsJSON", c -> wrap("GetItemAttributeListAsJSON", groups(find("items", "ItemID", id(c, "itemID", "ItemID")), "ObservableCollection`1")));
		method("GetServiceRequestAttributeList", c -> wrap("GetServiceRequestAttributeList", flatList(service(c.param("serviceID")))));
		method("GetServiceRequestAttributeListAsJSON", Requests::serviceAttributes);
		method("GetServiceRequestAttributeListPostAsJSON", Requests::serviceAttributes);
		method("GetServiceSelectorValueListPost", Requests::selectorValues);
		method("GetServiceDetailedSelectorValu", Requests::detailedSelectorValue);
		method("GetAttributeTypeValueList", Requests::typeValues);
		method("GetAttributeTypeRecordAttributeList", c -> wrap("GetAttributeTypeRecordAttributeList", groups(type(c), "IEnumerable`1")));
		method("GetAttributeTypeGridAttributeList", Requests::gridAttributes);
		method("GetAttributeTypeRecordValueList", Requests::recordValues);
		method("GetRequestAttributeRecordValue", Requests::requestRecordValue);
		method("GetDraftRequestServiceAttributeListAsJSON", Requests::draftAttributes);
		method("RequestAdd", c -> wrap("RequestAdd", dto(add(c, false))));
		method("RequestAddAsDraft", c -> wrap("RequestAddAsDraft", dto(add(c, true))));
		method("UpdateRequest", Requests::updateRequest);
		method("GetCartDefinition", Requests::cartDefinition);
		method("CancelDraftRequestList", Requests::cancelDrafts);
		method("ProcessDraftRequestsWithReceipt", c -> wrap("ProcessDraftRequestsWithReceipt", checkout(c).get("Html")));
		method("ProcessDraftRequestsWithURL", c -> wrap("ProcessDraftRequestsWithURL", checkout(c).get("URL")));
		method("GetInteractorReceipt", Requests::receipt);
		method("GetInteractorRequestList", Requests::requestList);
		method("GetRequest", c -> wrap("GetRequest", dto(request(c, c.param("requestID")))));
		method("CancelRequest", Requests::cancelRequest);
		method("WiggleRequest", Requests::wiggle);
		method("GetRequestCommentList", Requests::comments);
		method("PostComment", Requests::postComment);
		method("GetProviderActiveRequestStepListAsJSON", c -> wrap("GetProviderActiveRequestStepListAsJSON", providerSteps(c, "Active")));
		method("GetProviderRequestStepListAsJSON", c -> wrap("GetProviderRequestStepListAsJSON", providerSteps(c, c.param("stepStatus"))));
		method("CheckoutRequestStep", Requests::checkoutStep);
		method("UndoCheckoutRequestStep", Requests::undoCheckoutStep);
		method("UpdateRequestStep", Requests::updateStep);
		method("GetAgentUnitList", Requests::agentUnits);
		method("GetInteractorList", Requests::unitInteractors);
		method("GetAssignbleRoleList", Requests::assignableRoles);
		method("ProcessItemQRRequest", Requests::itemQR);
	}

	// ---------------------------------------------------------------- catalog

	/**
	 * The catalog tree, keeping the services whose IsSecondary matches the request's. A partner
	 * company's categories carry the intercompany service they are reached through: asked with that
	 * service's interCompanyServiceID, the catalog is the partner's; asked with 0, the company's own.
	 */
	private static JsonObject catalog(Call c) {
		c.user();
		boolean secondary = "true".equalsIgnoreCase(c.param("IsSecondary"));
		String company = c.param("interCompanyServiceID") == null ? "0" : c.param("interCompanyServiceID");
		JsonObject root = Store.DATA.getAsJsonObject("catalog").deepCopy();
		JsonArray categories = new JsonArray();
		for (JsonElement cat : root.getAsJsonArray("ServiceCategoryDTOs")) {
			JsonElement partner = cat.getAsJsonObject().remove("InterCompanyServiceID");
			if (!company.equals(partner == null ? "0" : partner.getAsString()))
				continue;
			JsonArray subs = new JsonArray();
			for (JsonElement sub : cat.getAsJsonObject().getAsJsonArray("ServiceSubCategoryDTOs")) {
				JsonArray services = new JsonArray();
				for (JsonElement s : sub.getAsJsonObject().getAsJsonArray("ServiceDTOs")) {
					JsonObject service = service(s.getAsJsonObject().get("ID").getAsInt());
					if (service.get("IsSecondary").getAsBoolean() == secondary) {
						service.remove("AttributeGroups");
						service.remove("Steps");
						services.add(service);
					}
				}
				sub.getAsJsonObject().add("ServiceDTOs", services);
				if (services.size() > 0)
					subs.add(sub);
			}
			cat.getAsJsonObject().add("ServiceSubCategoryDTOs", subs);
			if (subs.size() > 0)
				categories.add(cat);
		}
		root.add("ServiceCategoryDTOs", categories);
		JsonObject result = new JsonObject();
		result.add("ServiceCatalogDTO", root);
		return result;
	}

	/** A copy of the service with its category and sub-category fields and the flags the readers take. */
	private static JsonObject service(Object serviceID) {
		for (JsonElement cat : Store.DATA.getAsJsonObject("catalog").getAsJsonArray("ServiceCategoryDTOs"))
			for (JsonElement sub : cat.getAsJsonObject().getAsJsonArray("ServiceSubCategoryDTOs"))
				for (JsonElement s : sub.getAsJsonObject().getAsJsonArray("ServiceDTOs"))
					if (s.getAsJsonObject().get("ID").getAsString().equals(String.valueOf(serviceID))) {
						JsonObject c = cat.getAsJsonObject(), sc = sub.getAsJsonObject();
						JsonObject o = s.getAsJsonObject().deepCopy();
						o.addProperty("ServiceCategoryID", c.get("ID").getAsInt());
						o.addProperty("ServiceCategoryName", c.get("Name").getAsString());
						o.addProperty("ServiceSubCategoryID", sc.get("ID").getAsInt());
						o.addProperty("ServiceSubCategoryName", sc.get("Name").getAsString());
						o.addProperty("UnitName", unit(o.get("UnitID")).get("Name").getAsString());
						put(o, false, "IsSecondary IsInterCompany IsItemsFirst ShowExtended ShowExtendedText IsQuickOrder IsByUnitAgent ServiceCategoryHideDetails ServiceCategoryHideImages ServiceCategoryHideIcons");
						o.addProperty("IsRequestable", true);
						put(o, "", "ItemsFilter AssetsFilter FullImagePath FullExtendedImagePath ExtendedColor ExtendedTextColor");
						o.addProperty("ExtendedHorizontalShift", 0);
						o.addProperty("QuickOrderServiceAttributeID", 0);
						o.addProperty("DTOState", 0);
						return o;
					}
		throw new BackendServer.Failure(404, "No service " + serviceID);
	}

	private static JsonObject unit(Object unitID) {
		return Store.find("units", "UnitID", unitID instanceof JsonElement ? ((JsonElement) unitID).getAsString() : unitID);
	}

	/** The units that do the service's steps, with their interactors. */
	private static Object serviceInteractors(Call c) {
		c.user();
		JsonArray units = new JsonArray();
		for (JsonElement step : service(c.param("serviceID")).getAsJsonArray("Steps")) {
			JsonObject unit = unitDTO(unit(step.getAsJsonObject().get("UnitID")));
			if (!units.contains(unit))
				units.add(unit);
		}
		JsonObject serviceUnit = new JsonObject();
		serviceUnit.add("UnitDTOs", units);
		JsonObject result = new JsonObject();
		result.add("ServiceUnitDTO", serviceUnit);
		return wrap("GetServiceInteractorListAsJSON", result);
	}

	private static JsonObject unitDTO(JsonObject unit) {
		JsonObject o = unit.deepCopy();
		JsonArray interactors = new JsonArray();
		for (JsonElement id : unit.getAsJsonArray("InteractorIDs"))
			interactors.add(interactor(id.getAsInt(), unit));
		o.remove("InteractorIDs");
		o.remove("AgentIDs");
		o.add("InteractorDTOs", interactors);
		return o;
	}

	/** An interactor as the lists show it, from the user the accounts data defines. */
	private static JsonObject interactor(int id, JsonObject unit) {
		JsonObject user = Store.find("interactors", "InteractorID", id);
		JsonObject o = new JsonObject();
		o.addProperty("InteractorID", id);
		for (String k : "FirstName LastName Email Mobile ImagePath FullImagePath Prefix ExternalID QRID QRImagePath".split(" "))
			o.addProperty(k, text(user, k));
		o.addProperty("Username", text(user, "UserName"));
		o.addProperty("FullName", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
		o.addProperty("InteractorTypeID", unit.get("InteractorTypeID").getAsInt());
		o.addProperty("UnitID", unit.get("UnitID").getAsInt());
		o.addProperty("UnitName", unit.get("Name").getAsString());
		o.addProperty("IsActive", true);
		o.addProperty("IsUser", true);
		o.addProperty("DTOState", 0);
		return o;
	}

	/** The assets or items of a service, grouped as {"List`1":[{group, AssetDTOs|ItemDTOs}]}. */
	private static JsonObject grouped(Call c, String key, String kind) {
		c.user();
		String serviceID = c.param("serviceID");
		JsonArray groups = new JsonArray();
		for (JsonElement e : Store.list(key)) {
			JsonObject thing = e.getAsJsonObject();
			if (!has(thing.getAsJsonArray("ServiceIDs"), new JsonPrimitive(String.valueOf(serviceID))))
				continue;
			JsonObject group = null;
			for (JsonElement g : groups)
				if (g.getAsJsonObject().get(kind + "GroupID").equals(thing.get(kind + "GroupID")))
					group = g.getAsJsonObject();
			if (group == null) {
				group = new JsonObject();
				group.add(kind + "GroupID", thing.get(kind + "GroupID"));
				group.add(kind + "SubGroupID", thing.get(kind + "SubGroupID"));
				group.add("Name", thing.get(kind + "GroupName"));
				group.addProperty("Weight", "1");
				group.addProperty("DTOState", 0);
				group.add(kind + "DTOs", new JsonArray());
				groups.add(group);
			}
			JsonObject dto = thing.deepCopy();
			dto.remove("AttributeGroups");
			dto.remove("ServiceIDs");
			put(dto, "", "Description FullImagePath ImagePath QRID Key Prefix");
			put(dto, false, kind + "GroupHideDetails " + kind + "GroupHideIcons " + kind + "GroupHideImages");
			dto.addProperty("IsActive", true);
			dto.addProperty("IsRequestable", true);
			dto.addProperty("DTOState", 0);
			group.getAsJsonArray(kind + "DTOs").add(dto);
		}
		JsonObject result = new JsonObject();
		result.add("List`1", groups);
		return result;
	}

	// ---------------------------------------------------------------- forms

	/** owner's AttributeGroups with every attribute's defaults filled, under the .NET collection name. */
	private static JsonObject groups(JsonObject owner, String collection) {
		if (owner == null)
			throw new BackendServer.Failure(404, "Not found");
		JsonObject result = new JsonObject();
		result.add(collection, filled(owner.getAsJsonArray("AttributeGroups")));
		return result;
	}

	private static JsonArray filled(JsonArray groups) {
		JsonArray out = groups.deepCopy();
		for (JsonElement g : out)
			for (Map.Entry<String, JsonElement> e : g.getAsJsonObject().entrySet())
				if (e.getValue().isJsonArray())
					for (JsonElement a : e.getValue().getAsJsonArray()) {
						JsonObject attr = a.getAsJsonObject();
						for (Map.Entry<String, JsonElement> d : Store.DATA.getAsJsonObject("attributeDefaults").entrySet())
							if (!attr.has(d.getKey()))
								attr.add(d.getKey(), d.getValue());
						attr.add("AttributeGroupID", g.getAsJsonObject().get("AttributeGroupID"));
						attr.add("GroupID", g.getAsJsonObject().get("AttributeGroupID"));
						attr.add("Group", g.getAsJsonObject().get("AttributeGroupName"));
						attr.add("SourceAttributeID", attr.get("ID"));
					}
		return out;
	}

	/** owner's attributes, filled, as one {"RootResults":[...]} list. */
	private static JsonObject flatList(JsonObject owner) {
		JsonArray list = new JsonArray();
		for (JsonObject a : attributes(groups(owner, "groups").getAsJsonArray("groups")))
			list.add(a);
		return rootResults(list);
	}

	private static Object serviceAttributes(Call c) {
		c.user();
		JsonObject service = service(c.param("serviceID"));
		return wrap("GetServiceRequestAttributeListAsJSON", groups(service, "ObservableCollection`1"));
	}

	private static JsonObject type(Call c) {
		return find("attributeTypes", "AttributeTypeID", id(c, "attributeTypeID", "AttributeTypeID"));
	}

	/** A list type's values as {"RootResults":[...]}; filterKey keeps the values whose ExtendedValue matches. */
	private static Object typeValues(Call c) {
		String filter = c.param("filterKey");
		JsonArray values = new JsonArray();
		for (JsonElement e : type(c).getAsJsonArray("Values"))
			if (filter == null || filter.isEmpty() || filter.equals(e.getAsJsonObject().get("ExtendedValue").getAsString()))
				values.add(typeValue(e.getAsJsonObject(), type(c)));
		return wrap("GetAttributeTypeValueList", rootResults(values));
	}

	private static JsonObject typeValue(JsonObject value, JsonObject type) {
		JsonObject o = value.deepCopy();
		o.add("AttributeTypeID", type.get("AttributeTypeID"));
		o.addProperty("HideImage", true);
		o.addProperty("FullImagePath", "");
		o.addProperty("DTOState", 0);
		return o;
	}

	/** The values of the service's selector attribute (its first List attribute with IsSelector). */
	private static Object selectorValues(Call c) {
		c.user();
		JsonArray values = new JsonArray();
		JsonObject selector = selector(service(c.param("serviceID")));
		if (selector != null) {
			JsonObject type = find("attributeTypes", "AttributeTypeID", selector.get("AttributeTypeID").getAsString());
			for (JsonElement e : type.getAsJsonArray("Values"))
				values.add(typeValue(e.getAsJsonObject(), type));
		}
		return wrap("GetServiceSelectorValueListPost", values);
	}

	private static JsonObject selector(JsonObject service) {
		for (JsonElement g : service.getAsJsonArray("AttributeGroups"))
			for (JsonElement a : g.getAsJsonObject().getAsJsonArray("RequestAttributeDTOs"))
				if (a.getAsJsonObject().has("IsSelector") && a.getAsJsonObject().get("IsSelector").getAsBoolean())
					return a.getAsJsonObject();
		return null;
	}

	/** The service's form with the selector attribute set to the chosen value. */
	private static Object detailedSelectorValue(Call c) {
		c.user();
		JsonObject form = groups(service(c.param("serviceID")), "ObservableCollection`1");
		for (JsonObject attr : attributes(form.getAsJsonArray("ObservableCollection`1")))
			if (attr.get("IsSelector").getAsBoolean()) {
				attr.addProperty("Value", c.param("selectorValue"));
				attr.addProperty("ExtendedValue", c.param("selectorExtendedValue"));
			}
		return wrap("GetServiceDetailedSelectorValue", form);
	}

	private static Object gridAttributes(Call c) {
		return wrap("GetAttributeTypeGridAttributeList", flatList(type(c)));
	}

	/** Each stored record of a record type as a list of filled groups, Base64 of {"ObservableCollection`1":[[groups],...]}. */
	private static Object recordValues(Call c) {
		JsonObject type = type(c);
		JsonArray records = new JsonArray();
		for (JsonElement r : type.getAsJsonArray("Records")) {
			JsonArray groups = filled(type.getAsJsonArray("AttributeGroups"));
			for (JsonObject a : attributes(groups))
				if (r.getAsJsonObject().has(a.get("ID").getAsString()))
					a.add("Value", r.getAsJsonObject().get(a.get("ID").getAsString()));
			records.add(groups);
		}
		JsonObject result = new JsonObject();
		result.add("ObservableCollection`1", records);
		return wrap("GetAttributeTypeRecordValueList", base64(result.toString()));
	}

	/** A request's record attribute value: the Base64 record JSON the form sent. */
	private static synchronized Object requestRecordValue(Call c) {
		for (JsonObject a : attributes(request(c, c.param("requestID")).getAsJsonArray("RequestAttributeGroupsDTOs")))
			if (a.get("ID").getAsString().equals(c.param("requestAttributeID")))
				return wrap("GetRequestAttributeRecordValue", a.get("Value").getAsString());
		throw new BackendServer.Failure(404, "No attribute " + c.param("requestAttributeID"));
	}

	/** A draft's form: its stored attribute groups. */
	private static synchronized Object draftAttributes(Call c) {
		JsonObject result = new JsonObject();
		result.add("ObservableCollection`1", request(c, c.param("requestID")).getAsJsonArray("RequestAttributeGroupsDTOs").deepCopy());
		return wrap("GetDraftRequestServiceAttributeListAsJSON", result);
	}

	private static Iterable<JsonObject> attributes(JsonArray groups) {
		java.util.List<JsonObject> list = new java.util.ArrayList<>();
		for (JsonElement g : groups)
			for (Map.Entry<String, JsonElement> e : g.getAsJsonObject().entrySet())
				if (e.getValue().isJsonArray())
					for (JsonElement a : e.getValue().getAsJsonArray())
						list.add(a.getAsJsonObject());
		return list;
	}

	/**
	 * Copies the values of {"jsonValues":[...]} (or the array under any other key) into the groups' attributes, matched by ID or
	 * SourceAttributeID; a value none of them matches is a grid's row (gridRow).
	 */
	private static void setValues(JsonArray groups, String json) {
		if (json == null || json.isEmpty())
			return;
		Iterable<JsonObject> own = attributes(groups);
		for (JsonElement list : JsonParser.parseString(json).getAsJsonObject().asMap().values())
			for (JsonElement v : list.getAsJsonArray()) {
				JsonObject value = v.getAsJsonObject();
				boolean matched = false;
				for (JsonObject a : own)
					if (text(a, "ID").equals(text(value, "ID")) || text(a, "SourceAttributeID").equals(text(value, "SourceAttributeID"))) {
						matched = true;
						for (String k : "Value ExtendedValue AttachmentOriginalName".split(" "))
							if (value.has(k))
								a.add(k, value.get(k));
					}
				if (!matched)
					gridRow(groups, value);
			}
	}

	/**
	 * Keeps value, an attribute of a grid's type (e.g. Part), with its value in the group of groups named as the form named its row
	 * (the value's Group), added after the others if there is none yet; a value that is no type's attribute is dropped.
	 */
	private static void gridRow(JsonArray groups, JsonObject value) {
		for (JsonElement t : Store.list("attributeTypes"))
			if (t.getAsJsonObject().has("AttributeGroups"))
				for (JsonObject a : attributes(filled(t.getAsJsonObject().getAsJsonArray("AttributeGroups"))))
					if (text(a, "ID").equals(text(value, "SourceAttributeID"))) {
						JsonObject group = null;
						for (JsonElement g : groups)
							if (g.getAsJsonObject().get("AttributeGroupID").equals(a.get("AttributeGroupID"))
									&& text(g.getAsJsonObject(), "AttributeGroupName").equals(text(value, "Group")))
								group = g.getAsJsonObject();
						if (group == null) {
							group = new JsonObject();
							group.add("AttributeGroupID", a.get("AttributeGroupID"));
							group.addProperty("AttributeGroupName", text(value, "Group"));
							group.add("RequestAttributeDTOs", new JsonArray());
							groups.add(group);
						}
						for (String k : "Value ExtendedValue".split(" "))
							a.addProperty(k, text(value, k));
						a.addProperty("Group", text(value, "Group"));
						group.getAsJsonArray("RequestAttributeDTOs").add(a);
						return;
					}
	}

	// ---------------------------------------------------------------- requests

	private static synchronized JsonObject add(Call c, boolean draft) {
		JsonObject user = c.user();
		// An agent (or a provider composing a step) sends on behalf of interactorID: the request is theirs.
		JsonObject onBehalf = find("interactors", "InteractorID", c.param("interactorID"));
		if (onBehalf != null)
			user = onBehalf;
		JsonObject service = service(c.param("serviceID"));
		JsonArray groups = filled(service.getAsJsonArray("AttributeGroups"));
		int id = Store.nextId();
		// The form sends the service's attribute ids: match them before the request's own ids are given.
		setValues(groups, c.param("jsonSerializedRequestAttributeDTOs"));
		for (JsonObject a : attributes(groups)) {
			a.addProperty("ID", Store.nextId());
			a.addProperty("RequestStepID", "");
		}
		JsonArray steps = new JsonArray();
		int sequence = 0;
		for (JsonElement e : service.getAsJsonArray("Steps")) {
			JsonObject def = e.getAsJsonObject();
			JsonObject step = new JsonObject();
			step.addProperty("ID", Store.nextId());
			step.addProperty("RequestID", id);
			step.addProperty("SequenceNo", ++sequence);
			step.add("Name", def.get("Name"));
			step.add("AlternateName", def.get("Name"));
			step.add("SourceServiceStepID", def.get("ID"));
			step.add("ProviderID", def.get("ProviderID"));
			step.add("UnitID", def.get("UnitID"));
			step.add("ProviderRoleName", def.get("ProviderRoleName"));
			step.add("AssignedProviderRoleID", def.get("AssignedProviderRoleID"));
			JsonObject provider = Store.find("interactors", "InteractorID", def.get("ProviderID").getAsInt());
			step.addProperty("ProviderName", (text(provider, "FirstName") + " " + text(provider, "LastName")).trim());
			step.addProperty("HasAttributes", def.has("AttributeGroups"));
			for (String k : "IsAssignable IsComposite AssignableInteractorTypeID AssignableRoleTypeID".split(" "))
				if (def.has(k))
					step.add(k, def.get(k));
			put(step, false, "IsNotifyProvider IsNotifyRequester IsNotfiySummary IsNotifyDetails IsNotifyPrinter IsNotifyReceipt IsShowReceipt IsCheckedOut IsAcknowledgment HasAcknowledgment HasNotification IsNotification IsAssignable IsAutoApprove IsComposite IsIntegration IsReturnable IsRecallable StepStatusIsClosed IsNeutralEmotion IsProcessedByWiggle IsWiggleActionEnabled IsWiggleNotificationEnabled");
			put(step, true, "IsMainStream IsActionable IsProviderVisible IsRequesterVisible");
			put(step, "", "RequestDTO CheckedOutProviderID CheckedOutProviderName StartDate FinishDate ProviderComments IntegrationMethodID IntegrationParameters IntegrationResult ParentRequestStepID ExtraLine1 ExtraLine2 RequesterImagePath StepTypeName LastWiggleNotification NotificationDefaultPrinterID NotifyOtherAsProvider NotifyOtherAsRequester");
			put(step, 0, "AssignableInteractorTypeID AssignableRoleTypeID WiggleAction WiggleActionAfterMin WiggleCount WiggleNotificationTimeSpan DTOState");
			state(step, "Pending");
			if (def.has("AttributeGroups")) {
				JsonArray stepGroups = filled(def.getAsJsonArray("AttributeGroups"));
				for (JsonObject a : attributes(stepGroups)) {
					a.addProperty("ID", Store.nextId());
					a.addProperty("RequestStepID", step.get("ID").getAsString());
				}
				groups.addAll(stepGroups);
			}
			steps.add(step);
		}
		JsonObject asset = find("assets", "AssetID", c.param("assetID"));
		JsonObject item = find("items", "ItemID", c.param("itemID"));
		JsonObject r = new JsonObject();
		r.addProperty("ID", id);
		r.add("ServiceID", service.get("ID"));
		r.add("ServiceName", service.get("Name"));
		r.add("AlternateServiceName", service.get("Name"));
		r.add("ServiceCategoryID", service.get("ServiceCategoryID"));
		r.add("ServiceCategoryName", service.get("ServiceCategoryName"));
		r.add("ServiceSubCategoryName", service.get("ServiceSubCategoryName"));
		r.add("UnitID", service.get("UnitID"));
		r.add("UnitName", service.get("UnitName"));
		r.add("AddToCart", service.get("AddToCart"));
		r.add("HasAssets", service.get("HasAssets"));
		r.add("HasItems", service.get("HasItems"));
		r.add("AttributePagesCount", service.get("AttributePagesCount"));
		r.add("InteractorID", user.get("InteractorID"));
		r.addProperty("InteractorName", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
		r.addProperty("AssetID", asset == null ? "" : asset.get("AssetID").getAsString());
		r.addProperty("AssetName", asset == null ? "" : asset.get("Name").getAsString());
		r.addProperty("AssetGroupName", asset == null ? "" : asset.get("AssetGroupName").getAsString());
		r.addProperty("ItemID", item == null ? "" : item.get("ItemID").getAsString());
		r.addProperty("ItemName", item == null ? "" : item.get("Name").getAsString());
		r.addProperty("ItemGroupName", item == null ? "" : item.get("ItemGroupName").getAsString());
		r.addProperty("Receipt", item == null ? service.get("Name").getAsString() : service.get("Name").getAsString() + " - " + item.get("Name").getAsString());
		put(r, "", "AssetSubGroupName ItemSubGroupName AlternateAssetName AlternateItemName AlternateInteractorName BatchID Cost Price ExtraLine1 ExtraLine2 FinishDate FirstActionDate LastActionDate Receipt ReportAttributes CompanyLanguageCode UserLanguageCode InterCompanyConnectionID LastComment CurrentStep");
		r.addProperty("SatisfactionLevel", "0");
		put(r, false, "IsActionable IsClientFacing IsIntegration IsInterCompany IsItemsFirst IsNeutralEmotion IsSelfService IsWiggleEnabled IsQuestionnaire IsVoting OfflineSupport ServiceCategoryHideReceiptFooter");
		r.addProperty("IsProviderVisible", true);
		r.addProperty("IsRequesterVisible", true);
		put(r, 0, "InterCompanyServiceID NoDeliveryTime OptimisticTime PessimisticTime RowsCount DTOState");
		r.add("RequestAttributeGroupsDTOs", groups);
		quantity(r);
		r.add("RequestStepDTOs", steps);
		r.add("RequestCommentDTOs", new JsonArray());
		if (draft) {
			r.addProperty("SubmitDate", "");
			status(r, "Draft");
		} else
			submit(r);
		Store.list("requests").add(r);
		return r;
	}

	/** The request's Quantity: the value the form sent in its Quantity attribute, else 1. */
	private static void quantity(JsonObject r) {
		r.addProperty("Quantity", "1");
		for (JsonObject a : attributes(r.getAsJsonArray("RequestAttributeGroupsDTOs")))
			if (text(a, "Name").equals("Quantity") && !text(a, "Value").isEmpty())
				r.addProperty("Quantity", text(a, "Value"));
	}

	/** Submits a request: opens it and activates its first step. */
	private static void submit(JsonObject r) {
		r.addProperty("SubmitDate", now());
		status(r, "InProcess");
		activate(r, 0);
	}

	private static void activate(JsonObject r, int index) {
		JsonArray steps = r.getAsJsonArray("RequestStepDTOs");
		if (index >= steps.size()) {
			status(r, "Approved");
			return;
		}
		JsonObject step = steps.get(index).getAsJsonObject();
		step.addProperty("StartDate", now());
		state(step, "Active");
		r.add("CurrentStep", step.get("Name"));
	}

	private static void status(JsonObject r, String status) {
		r.addProperty("RequestStatusSystemName", status);
		r.addProperty("RequestStatusName", status.equals("InProcess") ? "In process" : status);
		r.addProperty("RequestStatusID", java.util.Arrays.asList("Draft", "InProcess", "Approved", "Rejected", "Cancelled").indexOf(status) + 1);
		if (CLOSED.contains(status)) {
			r.addProperty("FinishDate", now());
			r.addProperty("CurrentStep", "");
		}
	}

	private static void state(JsonObject step, String state) {
		step.addProperty("StepStatusSystemName", state);
		step.addProperty("StepStatusName", state);
		step.addProperty("StepStatusIsClosed", CLOSED.contains(state));
		if (CLOSED.contains(state))
			step.addProperty("FinishDate", now());
	}

	/** The request the caller may see: their own, or as provider or agent one that involves them. */
	private static JsonObject request(Call c, String requestID) {
		JsonObject user = c.user();
		JsonObject r = Store.find("requests", "ID", requestID);
		if (r == null || !(mine(r, user) || provides(r, user) || agentOf(r, user)))
			throw new BackendServer.Failure(404, "No request " + requestID);
		return r;
	}

	private static boolean mine(JsonObject r, JsonObject user) {
		return r.get("InteractorID").getAsString().equals(user.get("InteractorID").getAsString());
	}

	private static boolean provides(JsonObject r, JsonObject user) {
		for (JsonElement s : r.getAsJsonArray("RequestStepDTOs"))
			if (s.getAsJsonObject().get("ProviderID").getAsString().equals(user.get("InteractorID").getAsString()))
				return true;
		return false;
	}

	private static boolean agentOf(JsonObject r, JsonObject user) {
		JsonObject unit = unit(r.get("UnitID"));
		return unit != null && has(unit.getAsJsonArray("AgentIDs"), user.get("InteractorID"));
	}

	/** {"RequestDTO": r} */
	private static JsonObject dto(JsonObject r) {
		JsonObject o = new JsonObject();
		o.add("RequestDTO", r);
		return o;
	}

	/** A request as list rows carry it: without the nested lists, which those DTOs read as text. */
	private static JsonObject flat(JsonObject r) {
		JsonObject o = r.deepCopy();
		for (String k : "RequestStepDTOs RequestAttributeGroupsDTOs RequestCommentDTOs".split(" "))
			o.remove(k);
		return o;
	}

	/** The caller's requests (as agent: those of their units) in the asked state: Draft, InProcess, Closed or one closed state. */
	private static synchronized Object requestList(Call c) {
		JsonObject user = c.user();
		boolean asAgent = truthy(c.param("IsAsAgent"));
		String status = c.param("requestStatus");
		JsonArray list = new JsonArray();
		for (JsonElement e : Store.list("requests")) {
			JsonObject r = e.getAsJsonObject();
			String s = r.get("RequestStatusSystemName").getAsString();
			boolean wanted = status == null || status.isEmpty() || status.equals(s) || ("Closed".equals(status) && CLOSED.contains(s));
			if (wanted && (asAgent ? agentOf(r, user) : mine(r, user)))
				list.add(flat(r));
		}
		JsonObject result = new JsonObject();
		result.add("IEnumerable`1", list);
		return wrap("GetInteractorRequestList", result);
	}

	private static synchronized Object updateRequest(Call c) {
		JsonObject r = request(c, c.param("requestID"));
		setValues(r.getAsJsonArray("RequestAttributeGroupsDTOs"), c.param("jsonSerializedRequestAttributeDTOs"));
		quantity(r);
		if (!truthy(c.param("isDraft")) && r.get("RequestStatusSystemName").getAsString().equals("Draft"))
			submit(r);
		return wrap("UpdateRequest", dto(r));
	}

	private static synchronized Object cancelRequest(Call c) {
		JsonObject r = request(c, c.param("requestID"));
		if (CLOSED.contains(r.get("RequestStatusSystemName").getAsString()))
			return wrap("CancelRequest", false);
		for (JsonElement s : r.getAsJsonArray("RequestStepDTOs"))
			if (!s.getAsJsonObject().get("StepStatusIsClosed").getAsBoolean())
				state(s.getAsJsonObject(), "Cancelled");
		status(r, "Cancelled");
		return wrap("CancelRequest", true);
	}

	/** Nudges the active step of an open request: counts the wiggle on it. */
	private static synchronized Object wiggle(Call c) {
		JsonObject r = request(c, c.param("requestID"));
		for (JsonElement s : r.getAsJsonArray("RequestStepDTOs"))
			if (s.getAsJsonObject().get("StepStatusSystemName").getAsString().equals("Active")) {
				JsonObject step = s.getAsJsonObject();
				step.addProperty("WiggleCount", step.get("WiggleCount").getAsInt() + 1);
				step.addProperty("LastWiggleNotification", now());
				return wrap("WiggleRequest", true);
			}
		return wrap("WiggleRequest", false);
	}

	// ---------------------------------------------------------------- cart

	private static Object cartDefinition(Call c) {
		c.user();
		JsonObject cart = new JsonObject();
		cart.addProperty("CompanyID", 1);
		put(cart, true, "IsShippingAddress IsBillingAddress IsCombinedOrder");
		put(cart, false, "HasShippingFee HasTaxFee HasDiscountFee IsShippingFeePercent IsTaxFeePercent IsDiscountFeePercent IsMultipleReceipts IsPhantomInteractor");
		put(cart, "0", "ShippingFee TaxFee DiscountFee");
		cart.addProperty("MerchantCurrency", "USD");
		cart.addProperty("CartShippingAddressLabel", "Shipping address");
		cart.addProperty("CartBillingAddressLabel", "Billing address");
		put(cart, "", "CartExtraLine1 CartExtraLine2 CartExtraLine3 CartSubmitFormulaInvalidMessage PaypalClientID CartShippingAddressTranslations CartBillingAddressTranslations");
		JsonArray payments = new JsonArray();
		JsonObject cash = new JsonObject();
		cash.addProperty("Key", "Cash");
		cash.addProperty("Value", "Cash on delivery");
		payments.add(cash);
		cart.add("PaymentMethods", payments);
		JsonArray list = new JsonArray();
		list.add(cart);
		return wrap("GetCartDefinition", rootResults(list));
	}

	private static java.util.List<JsonObject> drafts(JsonObject user) {
		java.util.List<JsonObject> list = new java.util.ArrayList<>();
		for (JsonElement e : Store.list("requests"))
			if (mine(e.getAsJsonObject(), user) && e.getAsJsonObject().get("RequestStatusSystemName").getAsString().equals("Draft"))
				list.add(e.getAsJsonObject());
		return list;
	}

	/** Cancels the listed drafts (requestIDs), or all the caller's drafts. */
	private static synchronized Object cancelDrafts(Call c) {
		String ids = c.param("requestIDs");
		for (JsonObject r : drafts(c.user()))
			if (ids == null || ids.contains(r.get("ID").getAsString()))
				status(r, "Cancelled");
		return wrap("CancelDraftRequestList", true);
	}

	/** Submits every draft of the caller under one batch and returns the receipt: its HTML, and the URL that serves it from the company's storage. */
	private static synchronized JsonObject checkout(Call c) {
		JsonObject user = c.user();
		java.util.List<JsonObject> drafts = drafts(user);
		if (drafts.isEmpty())
			throw new BackendServer.Failure(400, "{\"ErrorMessage\":\"The cart is empty\"}");
		String batch = String.valueOf(Store.nextId());
		StringBuilder rows = new StringBuilder();
		for (JsonObject r : drafts) {
			r.addProperty("BatchID", batch);
			submit(r);
			rows.append("<tr><td>").append(r.get("ID").getAsString()).append("</td><td>").append(r.get("ServiceName").getAsString())
					.append("</td><td>").append(r.get("ItemName").getAsString()).append("</td><td>").append(r.get("Quantity").getAsString()).append("</td></tr>");
		}
		String html = "<html><body><h1>Receipt " + batch + "</h1><p>" + now() + "</p><table>" + rows + "</table>"
				+ "<p>Payment: " + c.param("paymentMethod") + "</p></body></html>";
		JsonObject receipt = new JsonObject();
		receipt.addProperty("BatchID", batch);
		receipt.add("InteractorID", user.get("InteractorID"));
		receipt.addProperty("Html", html);
		receipt.addProperty("URL", Files.keep(Accounts.storage(Accounts.companyOf(user), "receipt-" + batch + ".html"), html));
		Store.list("receipts").add(receipt);
		return receipt;
	}

	private static synchronized Object receipt(Call c) {
		JsonObject user = c.user();
		for (JsonElement e : Store.list("receipts"))
			if (e.getAsJsonObject().get("BatchID").getAsString().equals(c.param("batchID"))
					&& e.getAsJsonObject().get("InteractorID").equals(user.get("InteractorID")))
				return wrap("GetInteractorReceipt", e.getAsJsonObject().get("Html").getAsString());
		throw new BackendServer.Failure(404, "No receipt " + c.param("batchID"));
	}

	// ---------------------------------------------------------------- comments

	private static synchronized Object comments(Call c) {
		JsonArray list = request(c, c.param("requestID")).getAsJsonArray("RequestCommentDTOs");
		JsonObject result = rootResults(list.deepCopy());
		return wrap("GetRequestCommentList", result);
	}

	private static synchronized Object postComment(Call c) {
		JsonObject user = c.user();
		JsonObject r = request(c, c.param("requestID"));
		JsonObject comment = new JsonObject();
		comment.addProperty("RequestCommentID", Store.nextId());
		comment.add("RequestID", r.get("ID"));
		comment.addProperty("Comment", c.param("comment"));
		comment.addProperty("AlternateComment", c.param("comment"));
		comment.addProperty("CommentDate", now());
		comment.addProperty("InteractorFullName", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
		comment.addProperty("AlternateInteractorName", comment.get("InteractorFullName").getAsString());
		comment.addProperty("IsByRequester", mine(r, user));
		comment.addProperty("DTOState", 0);
		r.getAsJsonArray("RequestCommentDTOs").add(comment);
		r.addProperty("LastComment", c.param("comment"));
		return wrap("PostComment", comment);
	}

	// ---------------------------------------------------------------- providers

	/** The caller's steps as provider: those in the asked state, or for "Closed" those they approved or rejected; each with its request. */
	private static synchronized JsonObject providerSteps(Call c, String status) {
		JsonObject user = c.user();
		JsonArray list = new JsonArray();
		for (JsonElement e : Store.list("requests")) {
			JsonObject r = e.getAsJsonObject();
			for (JsonElement s : r.getAsJsonArray("RequestStepDTOs")) {
				JsonObject step = s.getAsJsonObject();
				String state = step.get("StepStatusSystemName").getAsString();
				boolean wanted = "Closed".equals(status) ? state.equals("Approved") || state.equals("Rejected") : state.equals(status);
				if (wanted && step.get("ProviderID").getAsString().equals(user.get("InteractorID").getAsString())) {
					JsonObject o = step.deepCopy();
					JsonObject request = flat(r);
					request.add("RequestAttributeGroupsDTOs", r.getAsJsonArray("RequestAttributeGroupsDTOs").deepCopy());
					request.add("RequestCommentDTOs", r.getAsJsonArray("RequestCommentDTOs").deepCopy());
					o.add("RequestDTO", request);
					o.addProperty("RowsCount", 1);
					list.add(o);
				}
			}
		}
		JsonObject result = new JsonObject();
		result.add("IEnumerable`1", list);
		return result;
	}

	/** The step with the given ID and its request, for its provider. */
	private static JsonObject[] step(Call c) {
		JsonObject user = c.user();
		String id = c.param("requestStepID");
		for (JsonElement e : Store.list("requests"))
			for (JsonElement s : e.getAsJsonObject().getAsJsonArray("RequestStepDTOs"))
				if (s.getAsJsonObject().get("ID").getAsString().equals(id)) {
					if (!s.getAsJsonObject().get("ProviderID").getAsString().equals(user.get("InteractorID").getAsString()))
						throw new BackendServer.Failure(403, "Not this step's provider");
					return new JsonObject[] { s.getAsJsonObject(), e.getAsJsonObject() };
				}
		throw new BackendServer.Failure(404, "No step " + id);
	}

	/** Takes the step for the caller unless another holds it; answers "Domain\User" of whoever holds it. */
	private static synchronized Object checkoutStep(Call c) {
		JsonObject user = c.user();
		JsonObject step = step(c)[0];
		if (!step.get("IsCheckedOut").getAsBoolean()) {
			step.addProperty("IsCheckedOut", true);
			step.addProperty("CheckedOutProviderID", user.get("InteractorID").getAsString());
			step.addProperty("CheckedOutProviderName", text(user, "Domain") + "\\" + text(user, "UserName"));
		}
		return wrap("CheckoutRequestStep", step.get("CheckedOutProviderName").getAsString());
	}

	private static synchronized Object undoCheckoutStep(Call c) {
		JsonObject user = c.user();
		JsonObject step = step(c)[0];
		if (!step.get("CheckedOutProviderID").getAsString().equals(user.get("InteractorID").getAsString()))
			return wrap("UndoCheckoutRequestStep", false);
		step.addProperty("IsCheckedOut", false);
		step.addProperty("CheckedOutProviderID", "");
		step.addProperty("CheckedOutProviderName", "");
		return wrap("UndoCheckoutRequestStep", true);
	}

	/** status 1 approves the active step (opening the next, or closing the request); 0 rejects it and the request. Answers the step's new state. */
	private static synchronized Object updateStep(Call c) {
		JsonObject[] found = step(c);
		JsonObject step = found[0], r = found[1];
		if (!step.get("StepStatusSystemName").getAsString().equals("Active"))
			return wrap("UpdateRequestStep", step.get("StepStatusSystemName").getAsString());
		setValues(r.getAsJsonArray("RequestAttributeGroupsDTOs"), c.param("jsonSerializedRequestStepAttributeDTOs"));
		step.addProperty("ProviderComments", c.param("providerComments") == null ? "" : c.param("providerComments"));
		step.addProperty("IsCheckedOut", false);
		r.addProperty("LastActionDate", now());
		if (r.get("FirstActionDate").getAsString().isEmpty())
			r.addProperty("FirstActionDate", now());
		if ("1".equals(c.param("status"))) {
			state(step, "Approved");
			activate(r, r.getAsJsonArray("RequestStepDTOs").asList().indexOf(step) + 1);
		} else if ("0".equals(c.param("status"))) {
			state(step, "Rejected");
			for (JsonElement s : r.getAsJsonArray("RequestStepDTOs"))
				if (!s.getAsJsonObject().get("StepStatusIsClosed").getAsBoolean())
					state(s.getAsJsonObject(), "Cancelled");
			status(r, "Rejected");
		}
		return wrap("UpdateRequestStep", step.get("StepStatusSystemName").getAsString());
	}

	// ---------------------------------------------------------------- agents

	private static Object agentUnits(Call c) {
		JsonObject user = c.user();
		JsonArray units = new JsonArray();
		for (JsonElement e : Store.list("units"))
			if (has(e.getAsJsonObject().getAsJsonArray("AgentIDs"), user.get("InteractorID"))) {
				JsonObject unit = e.getAsJsonObject().deepCopy();
				unit.remove("InteractorIDs");
				unit.remove("AgentIDs");
				units.add(unit);
			}
		return wrap("GetAgentUnitList", rootResults(units));
	}

	private static Object unitInteractors(Call c) {
		c.user();
		JsonObject unit = unit(c.param("unitID"));
		if (unit == null)
			throw new BackendServer.Failure(404, "No unit " + c.param("unitID"));
		return wrap("GetInteractorList", rootResults(unitDTO(unit).getAsJsonArray("InteractorDTOs")));
	}

	private static Object assignableRoles(Call c) {
		c.user();
		JsonArray roles = new JsonArray();
		for (JsonElement e : Store.list("assignableRoles")) {
			JsonObject role = e.getAsJsonObject();
			if (matches(c.param("interactorTypeID"), role.get("InteractorTypeID")) && matches(c.param("roleTypeID"), role.get("RoleTypeID")))
				roles.add(role);
		}
		return wrap("GetAssignbleRoleList", rootResults(roles));
	}

	/** Whether list holds value, compared as text. */
	private static boolean has(JsonArray list, JsonElement value) {
		for (JsonElement e : list)
			if (e.getAsString().equals(value.getAsString()))
				return true;
		return false;
	}

	private static boolean matches(String wanted, JsonElement value) {
		return wanted == null || wanted.isEmpty() || wanted.equals("0") || wanted.equals(value.getAsString());
	}

	// ---------------------------------------------------------------- QR

	/** A scanned item: a request (a draft when the service goes to the cart) for the item's first service. */
	private static Object itemQR(Call c) {
		JsonObject item = find("items", "ItemID", c.param("itemID"));
		if (item == null)
			throw new BackendServer.Failure(400, "{\"ErrorMessage\":\"No item " + c.param("itemID") + "\"}");
		c.body.add("serviceID", item.getAsJsonArray("ServiceIDs").get(0));
		JsonObject r = add(c, service(c.param("serviceID")).get("AddToCart").getAsBoolean());
		return wrap("ProcessItemQRRequest", dto(r).toString());
	}

	// ---------------------------------------------------------------- helpers

	/** {name + "Result": value} */
	private static JsonObject wrap(String name, Object value) {
		JsonObject o = new JsonObject();
		o.add(name + "Result", value instanceof JsonElement ? (JsonElement) value : BackendServer.GSON.toJsonTree(value));
		return o;
	}

	/** Sets each of the space-separated keys that o lacks to value. */
	private static void put(JsonObject o, Object value, String keys) {
		for (String k : keys.split(" "))
			if (!o.has(k))
				o.add(k, BackendServer.GSON.toJsonTree(value));
	}

	private static JsonObject rootResults(JsonArray list) {
		JsonObject o = new JsonObject();
		o.add("RootResults", list);
		o.addProperty("TotalCount", list.size());
		return o;
	}

	private static JsonObject find(String key, String field, String value) {
		return value == null ? null : Store.find(key, field, value);
	}

	/** The first of the named parameters that is present. */
	private static String id(Call c, String... names) {
		for (String n : names)
			if (c.param(n) != null)
				return c.param(n);
		return null;
	}

	private static String text(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static boolean truthy(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	private static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	private static String now() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
	}
}

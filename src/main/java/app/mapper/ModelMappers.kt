/*
 * Converts data between the app's layers: server responses become domain models, domain models
 * become local entities or UI models, and several pairs map back the other way. Each conversion is
 * a top-level extension function on its source type. Most copy fields one to one, replacing nulls
 * with empty strings, zero or false and parsing numeric strings into Long timestamps, so that
 * targets get non-null values. Lists are converted by calling the per-item mapper on each element,
 * as with user lists, search results and favorites. pickRecordTitle and pickFirstNonBlankText
 * decide which cover and format label toRecordUi shows for a RecordAdapterModel.
 */
package app.mapper

import app.data.local.entity.NotificationEntity
import app.data.local.entity.ProgressEntity
import app.data.local.entity.RecordEntity
import app.data.local.entity.SuggestionEntity
import app.data.local.entity.VisualizationEntity
import app.devices.model.DeviceUi
import app.format.BookFormat
import app.history.model.UiRecordHistory
import app.holds.domain.UiHold
import app.main.libtype.LibraryType
import app.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.models.RecordType
import velvitro.reader_kotlin.ui.reminder.domain.UiReminder
import app.search.ui2.LocalRecord
import app.search.ui2.RecordAdapterUI
import app.search.ui2.SearchFilterUI
import app.search.ui2.SearchFilterValueUI
import app.search.ui2.SearchResultUi
import app.search.ui2.UserListItemUi
import app.search.ui2.UserListsUi
import app.cyravel.model.UiPurchaseSuggestion
import app.user.model.UserIdentity
import velvitro.reader_kotlin.ui.visualizations.model.UiVisualization
import java.util.UUID
import velvitro.reader.domain.AppIntroPageConf
import velvitro.reader.domain.Availability
import velvitro.reader.domain.CheckoutLoan
import velvitro.reader.domain.Configuration
import velvitro.reader.domain.CustomerType
import velvitro.reader.domain.FormQuestionDTO
import velvitro.reader.domain.FormResponseDTO
import velvitro.reader.domain.GmfConfig
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.Patron
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RecordHistory
import velvitro.reader.domain.RequestStatus
import velvitro.reader.domain.ScheduledReminder
import velvitro.reader.domain.UserInterestProfile
import velvitro.reader.domain.Visualization
import velvitro.reader.domain.u.AuthorInfo
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.domain.v.Device
import velvitro.reader.domain.w.FavoriteInfo
import velvitro.reader.domain.w.FavoriteRecord
import velvitro.reader.domain.userlists.PublicListPage
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.domain.search.RecordSearch
import velvitro.reader.domain.search.SearchFilter
import velvitro.reader.domain.search.SearchFilterValue
import velvitro.reader.domain.search.SearchResult
import velvitro.reader.main.model.network.config.AppConfig
import velvitro.reader.main.model.network.config.FormResponse
import velvitro.reader.main.model.network.config.Section
import velvitro.reader_kotlin.data.server.registration.RegistrationActiveDevice
import velvitro.reader_kotlin.data.server.response.GetAvailabilityRecordResponse
import velvitro.reader_kotlin.data.server.response.GetHistoryListResponse
import velvitro.reader_kotlin.data.server.response.GetHoldResponse
import velvitro.reader_kotlin.data.server.response.NotificationResponse
import velvitro.reader_kotlin.data.server.response.PatronResponse
import velvitro.reader_kotlin.data.server.response.PostCheckoutLoanResponse
import velvitro.reader_kotlin.data.server.response.PurchaseSuggestionResponse
import velvitro.reader_kotlin.data.server.response.RecordSearchResponse
import velvitro.reader_kotlin.data.server.response.RequestHoldResponse
import velvitro.reader_kotlin.data.server.response.SearchFilterResponse
import velvitro.reader_kotlin.data.server.response.SearchResultResponse
import velvitro.reader_kotlin.data.server.response.ValueResponse
import velvitro.reader_kotlin.data.server.response.VisualizationResponse
import velvitro.reader_kotlin.data.server.device.ActivationDeviceResponse
import velvitro.reader_kotlin.data.server.favorite.FavoriteResponse
import velvitro.reader_kotlin.data.server.response.favorite.FavoritesResponse
import velvitro.reader_kotlin.data.server.followed.FollowedAuthorResponse
import velvitro.reader_kotlin.data.server.userlist.GetUserListResponse
import velvitro.reader_kotlin.data.server.userlist.UserListItemResponse
import velvitro.reader_kotlin.data.server.userlist.UserListResponse
import velvitro.reader_kotlin.ui.commons.models.ListItem
import velvitro.reader_kotlin.data.database.model.Holds

/**
 * Turns a stored hold row into the domain Hold, with null text columns becoming empty strings;
 * toBookEntityFromDetails performs the reverse mapping with the same field pairs.
 */
fun Holds.toBookInfo() = Hold(
    id = id,
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    coverUrl = cover.orEmpty(),
    format = format.orEmpty(),
    parentRecordId = parentRecordId.orEmpty(),
    available = isAvailable,
    startTime = startTime,
    availableUntilTime = availableUntilTime,
    notifiedTime = notifiedTime,
    status = status.orEmpty(),
    specialFormat = specialFormat.orEmpty(),
    issueDate = issueDate.orEmpty()
)

/**
 * The three time fields arrive as strings: null or "" becomes 0L, and any other value goes through
 * toLong, so a non-numeric string such as "abc" throws NumberFormatException instead of
 * defaulting.
 */
fun GetHoldResponse.toBookDetailsFromRemote(): Hold {
    // Copied into a local val so the null check below can smart-cast it to a non-null String.
    val parent = parentRecordId
    // The format check is case-sensitive: "PHYSICAL_BOOK" keeps the parent id, while "physical" or
    // "EBOOK" yields "".
    return Hold(
        id = id.orEmpty(),
        recordId = recordId.orEmpty(),
        title = title.orEmpty(),
        author = author.orEmpty(),
        coverUrl = coverURL.orEmpty(),
        format = format.orEmpty(),
        // Only physical items keep a reference to their parent record
        parentRecordId = if (parent != null && format.orEmpty().contains("PHYSICAL")) parent else "",
        available = available ?: false,
        startTime = if (startTime.isNullOrEmpty()) 0L else startTime.toLong(),
        availableUntilTime = if (availableUntilTime.isNullOrEmpty()) 0L else availableUntilTime.toLong(),
        notifiedTime = if (notifiedTime.isNullOrEmpty()) 0L else notifiedTime.toLong(),
        status = status.orEmpty(),
        specialFormat = specialFormat.orEmpty(),
        issueDate = issueDate.orEmpty()
    )
}

/**
 * Same mapping as toBookDetailsFromRemote, except that available is copied as it is and
 * parentRecordId is passed without its own null check. Timestamps still default to 0L only for
 * null or empty strings.
 */
fun RequestHoldResponse.toBookDetailsFromSync(): Hold = Hold(
    id = id.orEmpty(),
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    coverUrl = coverURL.orEmpty(),
    format = format.orEmpty(),
    parentRecordId = if (format.orEmpty().contains("PHYSICAL")) parentRecordId else "",
    available = available,
    startTime = if (startTime.isNullOrEmpty()) 0L else startTime.toLong(),
    availableUntilTime = if (availableUntilTime.isNullOrEmpty()) 0L else availableUntilTime.toLong(),
    notifiedTime = if (notifiedTime.isNullOrEmpty()) 0L else notifiedTime.toLong(),
    status = status.orEmpty(),
    specialFormat = specialFormat.orEmpty(),
    issueDate = issueDate.orEmpty()
)

/**
 * The entity stores a read flag while the domain stores unread, so the flag is inverted here and
 * again in toRemoteLoan; a stored read=true comes back as unread=false.
 */
fun NotificationEntity.toLocalPrice() = Notification(
    notificationId = notificationId,
    subject = title.orEmpty(),
    content = message.orEmpty(),
    dateCreated = timestamp,
    unread = !read
)

/**
 * Only id, subject and content are null-defaulted; dateCreated and unread are passed through
 * unchanged.
 */
fun NotificationResponse.toLocalPriceFromRemote() = Notification(
    notificationId = id.orEmpty(),
    subject = subject.orEmpty(),
    content = content.orEmpty(),
    dateCreated = dateCreated,
    unread = unread
)

/**
 * Builds a history record from its cached row with patronId forced to null, and issueDate is not
 * passed here.
 */
fun RecordEntity.toAuthorEntity() = RecordHistory(
    recordId = recordId,
    cover = cover,
    patronId = null,
    author = author,
    format = format,
    startTime = startTime,
    endTime = endTime,
    checkoutId = checkoutId,
    title = title,
    specialFormat = specialFormat
)

/**
 * Missing start or end times become 0L and a missing issueDate becomes "". A missing checkoutId is
 * replaced by a fresh random UUID, so mapping the same response twice yields two different
 * checkout ids.
 */
fun GetHistoryListResponse.toBookEntity() = RecordHistory(
    recordId = recordId,
    cover = cover,
    patronId = patronId,
    author = author,
    format = format,
    startTime = startTime ?: 0L,
    endTime = endTime ?: 0L,
    checkoutId = checkoutId ?: UUID.randomUUID().toString(),
    title = title,
    specialFormat = specialFormat,
    issueDate = issueDate ?: ""
)

/**
 * The entity's time column becomes the reminder's date; a null title or repeat becomes "".
 */
fun ProgressEntity.toPublisherDomain() = ScheduledReminder(
    id = reminderId,
    title = title.orEmpty(),
    active = isActive,
    date = time,
    repeat = repeat.orEmpty()
)

/**
 * The UI timestamp becomes the domain date; the UI-only selection flag is dropped.
 */
fun UiReminder.toPublisherFromUi() = ScheduledReminder(
    id = id,
    title = title,
    active = active,
    date = timestamp,
    repeat = repeat
)

/**
 * The entity keeps the id as a String and toInt parses it back, throwing NumberFormatException if
 * the stored text is not a valid Int; toSubjectEntity writes it with toString.
 */
fun VisualizationEntity.toSubjectDomain() = Visualization(
    id = id.toInt(),
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    cover = cover.orEmpty(),
    type = type.orEmpty(),
    date = date,
    iconId = iconId.orEmpty()
)

/**
 * A null date becomes 0L and visualizationType is renamed to type.
 */
fun VisualizationResponse.toSubjectFromRemote(): Visualization {
    // The !! on id means a response without an id throws NullPointerException here instead of
    // producing a Visualization.
    return Visualization(
        id = id!!,
        recordId = recordId.orEmpty(),
        title = title.orEmpty(),
        author = author.orEmpty(),
        cover = cover.orEmpty(),
        type = visualizationType.orEmpty(),
        date = date ?: 0L,
        iconId = iconId.orEmpty()
    )
}

/**
 * Each favorite goes through toCategoryDomain; totalFavorites is copied as reported and is not
 * recomputed from the list size.
 */
fun FavoritesResponse.toCategoryListDomain() = FavoriteInfo(
    favorites = favorites.map(FavoriteResponse::toCategoryDomain),
    totalFavorites = totalFavorites

)

/**
 * Uses the followed author's name as the identity's first value and passes "" as the second.
 */
fun FollowedAuthor.toUserIdentity(): UserIdentity {
    return UserIdentity(this.author.name, "")
}

/**
 * Copies every device field one to one, including the active flag and both dates.
 */
fun DeviceUi.toFavoriteDomain() = Device(
    id = id,
    deviceName = deviceName,
    clientCode = clientCode,
    userId = userId,
    deviceModel = deviceModel,
    active = active,
    modificationDate = modificationDate,
    createdDate = createdDate,
    deviceId = deviceId

)

/**
 * Field-for-field copy; the UI's selection state has no counterpart in the domain Notification and
 * is dropped.
 */
fun UiNotification.toLoanDomain(): Notification = Notification(
    notificationId = notificationId,
    subject = subject,
    content = content,
    dateCreated = dateCreated,
    unread = unread
)

/**
 * Shows a followed author as an AUTHORS card with no covers, records or special format.
 */
fun FollowedAuthor.toRecordAdapterFromUser(): RecordAdapterModel {
    // Both id and title are the author's name, with null turned into "", so two authors with the
    // same name produce cards with equal ids.
    return RecordAdapterModel(
        id = this.author.name.orEmpty(),
        title = author.name.orEmpty(),
        description = "",
        cover = "",
        cover2 = "",
        cover3 = "",
        records = emptyList(),
        type = RecordType.AUTHORS,
        selected = false,
        specialFormat = null
    )
}

/**
 * A FAVORITES-sourced card: because resourceTypes and records are empty, toRecordUi's format label
 * is the favorite's specialFormat or "".
 */
fun FavoriteRecord.toRecordAdapterFromCategory(): RecordAdapterModel {
    // id carries the record id while resourceIdInList keeps the favorite entry's own id, so both
    // stay reachable from the card.
    return RecordAdapterModel(
        id = this.recordId,
        title = title,
        description = "",
        cover = coverUrl ?: "",
        cover2 = "",
        cover3 = "",
        records = arrayListOf(),
        type = RecordType.RECORDS,
        selected = false,
        resourceTypes = arrayListOf(),
        specialFormat = this.specialFormat,
        resourceIdInList = this.id
    )
}


/**
 * A user list becomes a LISTS card whose covers come from its first three items and whose records
 * are those items mapped with toListItemRecord.
 */
fun UserList.toRecordAdapterFromUserList(): RecordAdapterModel {
    // Copied into a local so the null checks in the cover expressions can smart-cast it.
    val items = this.items
    // For a list with two items the covers are items[0].coverUrl, items[1].coverUrl and "". With
    // specialFormat "" and resourceTypes null, toRecordUi takes the format label from the first
    // item whose specialFormat is not empty.
    return RecordAdapterModel(
        id = this.id.toString(),
        title = this.name,
        description = this.description.orEmpty(),
        cover = (if (items != null && items.isNotEmpty()) items[0].coverUrl else "")!!,
        cover2 = (if (items != null && items.size > 1) items[1].coverUrl else "")!!,
        cover3 = (if (items != null && items.size > 2) items[2].coverUrl else "")!!,
        records = items?.map(UserListItem::toListItemRecord) ?: emptyList(),
        type = RecordType.LISTS,
        selected = false,
        resourceTypes = null,
        specialFormat = ""
    )
}

/**
 * A list item shown as an unselected RECORDS card; the item's own id goes to resourceIdInList and
 * its record id becomes the card id.
 */
fun UserListItemUi.toRecordAdapterFromRecord(): RecordAdapterModel {
    return RecordAdapterModel(
        id = this.recordId,
        title = this.title,
        description = "",
        cover = this.coverUrl ?: "",
        cover2 = "",
        cover3 = "",
        records = emptyList(),
        type = RecordType.RECORDS,
        selected = false,
        resourceTypes = this.resourceTypes,
        specialFormat = this.specialFormat,
        resourceIdInList = this.id
    )
}

/**
 * Same mapping as the overload without parameters, except that selected comes from activated.
 */
fun UserListItemUi.toRecordAdapterFromRecord(activated: Boolean): RecordAdapterModel {
    return RecordAdapterModel(
        id = this.recordId,
        title = this.title,
        description = "",
        cover = this.coverUrl ?: "",
        cover2 = "",
        cover3 = "",
        records = emptyList(),
        type = RecordType.RECORDS,
        selected = activated,
        resourceTypes = this.resourceTypes,
        specialFormat = this.specialFormat,
        resourceIdInList = this.id
    )
}

/**
 * Builds the row shown for a card: the format label comes from pickFirstNonBlankText, and the
 * cover value is the first non-empty of the card's three covers as chosen by pickRecordTitle.
 */
fun RecordAdapterModel.toRecordUi() = RecordAdapterUI(
    title = title,
    bookInfoFormat = pickFirstNonBlankText(records, resourceTypes, specialFormat),
    cover = pickRecordTitle(this)
)

/**
 * active is always sent as false regardless of the device's own flag, and the modification and
 * creation dates are not carried. toFavoriteDomainFromCache later fills those dates with 0L.
 */
fun Device.toRemoteFavorite() = RegistrationActiveDevice(
    deviceName = deviceName,
    id = id,
    clientCode = clientCode,
    userId = userId,
    deviceModel = deviceModel,
    active = false,
    deviceId = deviceId

)

/**
 * Null text fields become "" before caching. patronId and issueDate are not written to the entity.
 */
fun RecordHistory.toBookCacheEntity(): RecordEntity = RecordEntity(
    checkoutId = checkoutId,
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    cover = cover.orEmpty(),
    format = format.orEmpty(),
    startTime = startTime,
    endTime = endTime,
    specialFormat = specialFormat.orEmpty()
)

/**
 * Inverse of toBookInfo: available is stored as isAvailable and coverUrl as cover.
 */
fun Hold.toBookEntityFromDetails(): Holds = Holds(
    id = id,
    recordId = recordId,
    isAvailable = available,
    startTime = startTime,
    notifiedTime = notifiedTime,
    availableUntilTime = availableUntilTime,
    status = status,
    issueDate = issueDate,
    title = title,
    author = author,
    cover = coverUrl,
    format = format,
    specialFormat = specialFormat,
    parentRecordId = parentRecordId
)

/**
 * The status enum is stored by its name, so the stored string matches the constant name exactly.
 */
fun PurchaseSuggestion.toRemoteCourse() = SuggestionEntity(
    id = id,
    nInf = nInf,
    title = title,
    author = author,
    creationDate = creationDate,
    modificationDate = modificationDate,
    status = status.name
)

/**
 * Inverts unread back into the entity's read flag, the counterpart of toLocalPrice.
 */
fun Notification.toRemoteLoan(): NotificationEntity = NotificationEntity(
    notificationId = notificationId,
    title = subject,
    message = content,
    timestamp = dateCreated,
    read = !unread
)

// First non-empty of the three cover urls, or an empty string
fun pickRecordTitle(recordAdapterModel: RecordAdapterModel): String {
    // For cover "" and cover2 "b.jpg" the result is "b.jpg" even if cover3 is set. isNotEmpty
    // accepts a string of spaces as a usable url.
    return if (recordAdapterModel.cover.isNotEmpty()) recordAdapterModel.cover
    else if (recordAdapterModel.cover2.isNotEmpty()) recordAdapterModel.cover2
    else if (recordAdapterModel.cover3.isNotEmpty()) recordAdapterModel.cover3
    else ""
}

// The special format wins; otherwise the first non-empty resource type,
// and only without resource types the first record's special format
fun pickFirstNonBlankText(
    records: List<UserListItemUi>,
    resourceTypes: List<String>?,
    specialFormat: String?
): BookFormat {
    // With specialFormat "AUDIO" that value is returned even when resourceTypes and records are
    // present.
    if (!specialFormat.isNullOrEmpty()) return BookFormat(specialFormat)
    // Records are consulted only when resourceTypes is null or empty; a non-empty list of only
    // empty strings skips the records and ends at BookFormat("").
    if (!resourceTypes.isNullOrEmpty()) {
        // For resourceTypes ["", "EPUB"] the empty first entry is skipped and "EPUB" is returned.
        for (i in resourceTypes) {
            if (i.isNotEmpty()) return BookFormat(i)
        }
    } else if (records.isNotEmpty()) {
        // Reached for cards built with null or empty resourceTypes, such as those from
        // toRecordAdapterFromUserList, where the label comes from the list items.
        for (i in records) {
            if (i.specialFormat.isNotEmpty()) return BookFormat(i.specialFormat)
        }
    }
    // Fallback when nothing non-empty was found, including a card with no special format, no
    // resource types and no records.
    return BookFormat("")
}

/**
 * Inverse of toPublisherDomain: date is stored in the time column and active in isActive.
 */
fun ScheduledReminder.toPublisherEntity() = ProgressEntity(
    reminderId = id,
    title = title,
    isActive = active,
    time = date,
    repeat = repeat
)

/**
 * The Int id is stored as text; toSubjectDomain parses it back with toInt.
 */
fun velvitro.reader.domain.Visualization.toSubjectEntity() = VisualizationEntity(
    id = id.toString(),
    recordId = recordId,
    title = title,
    author = author,
    cover = cover,
    type = type,
    date = date,
    iconId = iconId
)

/**
 * Wraps the plain author string from the response in an AuthorInfo.
 */
fun FollowedAuthorResponse.toUserDomain() = FollowedAuthor(
    followDate = followDate,
    author = AuthorInfo(name = author),
)

/**
 * The domain facets become the UI filters, and each record goes through toLessonUi. Null record or
 * facet lists stay null rather than becoming empty.
 */
fun SearchResult.toCourseUi() = SearchResultUi(
    total = total,
    records = records?.map { r -> r.toLessonUi() },
    filters = facets?.map { e -> e.toSectionUi() },
    recordIds = this.recordIds
)

/**
 * One-to-one copy back into the UI model, the counterpart of toFavoriteDomain.
 */
fun Device.toFavoriteUi() = DeviceUi(
    id = id,
    deviceName = deviceName,
    clientCode = clientCode,
    userId = userId,
    deviceModel = deviceModel,
    active = active,
    modificationDate = modificationDate,
    createdDate = createdDate,
    deviceId = deviceId

)

/**
 * Copies the search record into its UI form, adding iconId. releaseDate and attachedResource,
 * which toLessonDomain fills in, are not carried to the UI.
 */
fun RecordSearch.toLessonUi() = LocalRecord(
    id = id,
    active = active,
    publicationDate = publicationDate,
    author = author,
    coverImageUrl = coverImageUrl,
    description = description,
    formats = formats,
    gradeLevel = gradeLevel,
    isbn = isbn,
    language = language,
    subjectsBisacCodes = subjectsBisacCodes,
    subjects = subjects,
    subtitle = subtitle,
    title = title,
    modificationDate = modificationDate,
    subject = subject,
    type = type,
    iconId = iconId,
    originalImageUrl = originalImageUrl,
    resourceTypes = resourceTypes,
    series = series,
    seriesPosition = seriesPosition,
    availableIssueDates = availableIssueDates,
    publisher = publisher,
    freeDownload = freeDownload,
    payPerCheckout = payPerCheckout,
    totalCheckouts = totalCheckouts,
    totalViews = totalViews,
    hasPreview = hasPreview,
    externalLink = externalLink,
    physicalFormat = physicalFormat,
    specialFormat = specialFormat,
    fileSize = fileSize,
    fileType = fileType,
    learningExperienceId = learningExperienceId,
    ppuLicenseComplete = ppuLicenseComplete
)

/**
 * Depends on LibraryType's toString matching a text that CustomerType.fromString recognises; the
 * result for other strings is decided inside fromString.
 */
fun LibraryType.toCustomerType(): CustomerType {
    return CustomerType.fromString(this.toString())
}

/**
 * Each filter value is mapped with toActivityUi; a null value list stays null.
 */
fun SearchFilter.toSectionUi() = SearchFilterUI(
    name = name,
    label = label,
    values = values?.map { item -> item.toActivityUi() }
)

/**
 * Null type, title or description become ""; each form response is converted with toFormResponse
 * in its original order.
 */
fun Section.toFormQuestionDomain(): FormQuestionDTO {
    return FormQuestionDTO(
        id = id,
        order = order,
        type = type ?: "",
        title = title ?: "",
        description = description ?: "",
        formResponseDTOList = formResponses.map { it.toFormResponse() }
    )
}

/**
 * Copies the four fields the UI uses. themaName and criteria from the domain value are dropped.
 */
fun SearchFilterValue.toActivityUi() = SearchFilterValueUI(
    name = name,
    iconId = iconId,
    value = value,
    isTypeFormat = isTypeFormat
)

/**
 * The DTO's selected flag is filled from isRequired.
 */
fun FormResponse.toFormResponse(): FormResponseDTO {
    return FormResponseDTO(
        id = id,
        order = order,
        uuid = uuid,
        text = text,
        selected = isRequired
    )
}

/**
 * New UI notifications always start unselected.
 */
fun Notification.toLoanUi() = UiNotification(
    notificationId = notificationId,
    subject = subject,
    content = content,
    dateCreated = dateCreated,
    unread = unread,
    isSelected = false
)

/**
 * Only the two ranking strings are null-defaulted; the four show flags are copied directly.
 */
fun AppConfig.Gamification.toGmfConfigDomain() = GmfConfig(
    showGamificationSection = this.isShowGamificationSection,
    showRanking = this.isShowRanking,
    showPoints = this.isShowPoints,
    showBadges = this.isShowBadges,
    rankingScope = this.rankingScope.orEmpty(),
    rankingScopeAsEnum = this.rankingScopeAsEnum.orEmpty()
)

/**
 * New UI reminders always start unselected, and the domain date becomes the UI timestamp.
 */
fun ScheduledReminder.toPublisherUi() = UiReminder(
    id = id,
    title = title,
    active = active,
    timestamp = date,
    repeat = repeat,
    selected = false
)

/**
 * Both password fields start as "", and tutorsFilled fills both isTutorsFilled and tutorsFilled.
 * Every other field is copied unchanged.
 */
fun PatronResponse.toFavoriteDomainFromRemote() = Patron(
    id = id,
    externalId = externalId,
    name = name,
    gender = gender,
    birthDate = birthDate,
    address = address,
    zipCode = zipCode,
    city = city,
    state = state,
    country = country,
    phone = phone,
    email = email,
    locale = locale,
    session = session,
    profilePictureUrl = profilePictureUrl,
    observations = observations,
    autoAcceptHolds = autoAcceptHolds,
    termsAccepted = termsAccepted,
    lastLogin = lastLogin,
    customer = customer,
    fax = fax,
    contactPerson = contactPerson,
    addressType = addressType,
    countryOrigin = countryOrigin,
    courseGroup = courseGroup,
    academicYear = academicYear,
    centre = centre,
    department = department,
    course = course,
    trainingCycle = trainingCycle,
    company = company,
    position = position,
    currentPassword = "",
    newPassword = "",
    isTutorsFilled = tutorsFilled,
    showRecommendations = showRecommendations,
    role = role,
    policy = policy,
    tutorsFilled = tutorsFilled,
    interestsFilled = interestsFilled
)

/**
 * The label prefers specialFormat and falls back to format only when specialFormat is empty.
 * startTime becomes dateHold and availableUntilTime becomes availableUntil.
 */
fun Hold.toBookUi() = UiHold(
    id = id,
    recordId = recordId,
    title = title,
    author = author,
    status = status,
    dateHold = startTime,
    availableUntil = availableUntilTime,
    notifiedTime = notifiedTime,
    cover = coverUrl,
    bookInfoFormat = if (specialFormat.isEmpty()) BookFormat(format) else BookFormat(specialFormat),
    issueDate = issueDate
)

/**
 * Null text fields become ""; the status string is turned into the enum by
 * RequestStatus.fromString, the counterpart of the status.name stored by toRemoteCourse.
 */
fun PurchaseSuggestionResponse.toCourseDomain(): PurchaseSuggestion {
    return PurchaseSuggestion(
        id = this.id,
        nInf = this.nInf.orEmpty(),
        title = this.title.orEmpty(),
        author = this.author.orEmpty(),
        creationDate = this.creationDate,
        modificationDate = this.modificationDate,
        status = RequestStatus.fromString(this.status)
    )
}

/**
 * creationDate is shown as request and modificationDate as response; nInf is not carried to the
 * UI.
 */
fun PurchaseSuggestion.toCourseEntity() = UiPurchaseSuggestion(
    id = id,
    title = title,
    author = author,
    status = status,
    request = creationDate,
    response = modificationDate
)

/**
 * customerCode becomes codClient, and each form question is converted with toFormQuestionDomain.
 */
fun AppConfig.UserInterests.toFormDomain() = UserInterestProfile(
    id = this.id,
    codClient = this.customerCode,
    name = this.name,
    active = this.isActive,
    formQuestions = this.formQuestions.map { it.toFormQuestionDomain() }
)

/**
 * As in toBookUi, a non-empty specialFormat wins over format for the label. Null text fields
 * become "", and statusButton always starts at -1.
 */
fun RecordHistory.toBookUiFromEntity() = UiRecordHistory(
    recordId = recordId.orEmpty(),
    checkoutId = this.checkoutId,
    title = title.orEmpty(),
    cover = cover.orEmpty(),
    bookInfoFormat = if (specialFormat.isNullOrEmpty()) BookFormat(format.orEmpty()) else BookFormat(
        specialFormat.orEmpty()
    ),
    author = author.orEmpty(),
    start = startTime,
    end = endTime,
    statusButton = -1,
    issueDate = issueDate.orEmpty()
)

/**
 * The cached device has no dates, so both are set to 0L; active is taken from the cache, where
 * toRemoteFavorite always wrote false.
 */
fun RegistrationActiveDevice.toFavoriteDomainFromCache() = Device(
    id = this.id,
    deviceName = deviceName,
    clientCode = clientCode,
    userId = userId,
    deviceModel = deviceModel,
    active = active,
    modificationDate = 0L,
    createdDate = 0L,
    deviceId = deviceId

)

/**
 * The format label is built from iconId rather than from type, and type is passed on as
 * visualizationType.
 */
fun Visualization.toSubjectUi() = UiVisualization(
    id = id,
    title = title,
    author = author,
    cover = cover,
    bookInfoFormat = BookFormat(iconId),
    date = date,
    recordId = recordId,
    visualizationType = type
)

/**
 * Copies the activation response one to one, dates included.
 */
fun ActivationDeviceResponse.toFavoriteFromRemote() = Device(
    id = id,
    deviceName = deviceName,
    clientCode = clientCode,
    userId = userId,
    deviceModel = deviceModel,
    active = active,
    modificationDate = modificationDate,
    createdDate = createdDate,
    deviceId = deviceId

)

/**
 * A list option for a picker that always starts unselected.
 */
fun UserList.toListUi(): ListItem {
    return ListItem(
        id = this.id,
        name = this.name,
        isSelected = false,
    )
}


/**
 * Null text fields and a null coverUrl become ""; id, date and recordId are copied unchanged.
 */
fun FavoriteResponse.toCategoryDomain() = FavoriteRecord(
    id = this.id,
    iconId = this.iconId.orEmpty(),
    date = this.date,
    author = this.author.orEmpty(),
    format = this.format.orEmpty(),
    physicalFormat = this.physicalFormat.orEmpty(),
    title = this.title.orEmpty(),
    specialFormat = this.specialFormat.orEmpty(),
    coverUrl = this.coverUrl ?: "",
    recordId = this.recordId
)

/**
 * Marks whether the given resource is already in this list and, if so, which list entry holds it.
 */
fun UserList.toListUiForResource(resourceId: String): ListItem {
    // lastOrNull picks the last match, so when a record appears twice, listItemId refers to the
    // later entry; null items give no match.
    val item = items?.lastOrNull { it.recordId == resourceId }
    // isSelected is true only when a matching item was found, and listItemId is null otherwise.
    return ListItem(
        id = id,
        name = name,
        isSelected = item != null,
        listItemId = item?.id
    )
}

/**
 * Missing paging numbers become 0, so a response with no page data reads as page 0 of 0. Each list
 * is converted with toListDomain.
 */
fun GetUserListResponse.toListsDomain() = PublicListPage(
    itemsPerPage = this.itemsPerPage ?: 0,
    numPages = this.numPages ?: 0,
    itemsTotal = this.itemsTotal ?: 0,
    page = this.page ?: 0,
    items = this.items.map { it.toListDomain() }
)

/**
 * Identical field mapping to toListItemUi; used when building the records of a list card.
 */
fun UserListItem.toListItemRecord(): UserListItemUi {
    return UserListItemUi(
        id = this.id,
        listId = this.listId,
        recordId = this.recordId,
        title = this.title,
        coverUrl = this.coverUrl,
        creationDate = this.creationDate,
        resourceTypes = this.resourceTypes,
        specialFormat = this.specialFormat
    )
}

/**
 * Lists without a privacy flag are treated as private, and missing visits become 0. owner is
 * always false here, and selectedCoverIdx defaults to -1 when absent.
 */
fun UserListResponse.toListDomain(): UserList {
    return UserList(
        id = this.id,
        userId = this.userId,
        name = this.name,
        description = this.description.orEmpty(),
        privateList = this.privateList ?: true,
        visits = this.visits ?: 0,
        followers = this.followers,
        creationDate = this.creationDate,
        items = this.items?.map { it.toListItemDomain() },
        owner = false,
        selectedCoverIdx = this.selectedCoverIdx ?: -1,
        followed = this.followed ?: false
    )
}

/**
 * Copies a list item into its UI form field for field.
 */
fun UserListItem.toListItemUi(): UserListItemUi {
    return UserListItemUi(
        id = this.id,
        listId = this.listId,
        recordId = this.recordId,
        title = this.title,
        coverUrl = this.coverUrl,
        creationDate = this.creationDate,
        resourceTypes = this.resourceTypes,
        specialFormat = this.specialFormat
    )
}

/**
 * A null cover url or special format becomes "" and a null creationDate becomes 0L; resourceTypes
 * is passed through as it is.
 */
fun UserListItemResponse.toListItemDomain(): UserListItem {
    return UserListItem(
        id = this.id,
        listId = this.listId,
        recordId = this.recordId,
        title = this.title,
        coverUrl = this.coverUrl.orEmpty(),
        creationDate = this.creationDate ?: 0L,
        resourceTypes = this.resourceTypes,
        specialFormat = this.specialFormat.orEmpty()
    )
}

/**
 * Null items give an empty list and a null description gives "". owner is passed through as
 * isOwner, which is false for lists that came from toListDomain.
 */
fun UserList.toListDetailUi(): UserListsUi {
    return UserListsUi(
        id = this.id,
        name = this.name,
        description = this.description.orEmpty(),
        privateList = this.privateList,
        followers = this.followers,
        items = this.items.orEmpty().map { it.toListItemUi() },
        selectedCoverIdx = this.selectedCoverIdx,
        isOwner = this.owner,
        followed = this.followed
    )
}

/**
 * Copies every search field across, including releaseDate and attachedResource, which toLessonUi
 * does not carry further.
 */
fun RecordSearchResponse.toLessonDomain(): RecordSearch {
    return RecordSearch(
        id = this.id,
        active = this.active,
        publicationDate = this.publicationDate,
        author = this.author,
        coverImageUrl = this.coverImageUrl,
        description = this.description,
        formats = this.formats,
        gradeLevel = this.gradeLevel,
        isbn = this.isbn,
        language = this.language,
        releaseDate = this.releaseDate,
        subjectsBisacCodes = this.subjectsBisacCodes,
        subjects = this.subjects,
        subtitle = this.subtitle,
        title = this.title,
        modificationDate = this.modificationDate,
        subject = this.subject,
        type = this.type,
        originalImageUrl = this.originalImageUrl,
        resourceTypes = this.resourceTypes,
        series = this.series,
        seriesPosition = this.seriesPosition,
        availableIssueDates = this.availableIssueDates,
        publisher = this.publisher,
        freeDownload = this.freeDownload,
        payPerCheckout = this.payPerCheckout,
        attachedResource = this.attachedResource,
        totalCheckouts = this.totalCheckouts,
        totalViews = this.totalViews,
        hasPreview = this.hasPreview,
        externalLink = this.externalLink,
        physicalFormat = this.physicalFormat,
        specialFormat = this.specialFormat,
        fileSize = this.fileSize,
        fileType = this.fileType,
        learningExperienceId = this.learningExperienceId,
        ppuLicenseComplete = this.ppuLicenseComplete
    )
}

/**
 * Each value is mapped with toActivityDomain; a null value list stays null.
 */
fun SearchFilterResponse.toSectionDomain() = SearchFilter(
    name = this.name,
    label = this.label,
    values = this.values?.map { it.toActivityDomain() }
)

/**
 * The response has no theme name, criteria or format flag, so these are set to "", null and false.
 */
fun ValueResponse.toActivityDomain() =
    SearchFilterValue(
        name = this.name,
        themaName = "",
        iconId = this.iconId,
        value = this.value,
        criteria = null,
        isTypeFormat = false
    )

/**
 * Response filters become the domain facets. The fifth constructor argument is passed positionally
 * as null.
 */
fun SearchResultResponse.toCourseDomainFromRemote() = SearchResult(
    total = this.total,
    records = this.records?.map { it.toLessonDomain() },
    facets = this.filters?.map { it.toSectionDomain() },
    recordIds = this.recordIds,
    null
)

/**
 * Reverse of toFavoriteDomainFromRemote; the password fields and isTutorsFilled have no
 * counterpart in the response and are not sent.
 */
fun Patron.toFavoriteRemote() = PatronResponse(
    id = this.id,
    externalId = this.externalId,
    name = this.name,
    gender = this.gender,
    birthDate = this.birthDate,
    address = this.address,
    zipCode = this.zipCode,
    city = this.city,
    state = this.state,
    country = this.country,
    phone = this.phone,
    email = this.email,
    locale = this.locale,
    session = this.session,
    profilePictureUrl = this.profilePictureUrl,
    observations = this.observations,
    autoAcceptHolds = this.autoAcceptHolds,
    termsAccepted = this.termsAccepted,
    lastLogin = this.lastLogin,
    customer = this.customer,
    fax = this.fax,
    contactPerson = this.contactPerson,
    addressType = this.addressType,
    countryOrigin = this.countryOrigin,
    courseGroup = this.courseGroup,
    academicYear = this.academicYear,
    centre = this.centre,
    department = this.department,
    course = this.course,
    trainingCycle = this.trainingCycle,
    company = this.company,
    position = this.position,
    tutorsFilled = this.tutorsFilled,
    showRecommendations = this.showRecommendations,
    role = this.role,
    policy = this.policy,
    interestsFilled = this.interestsFilled
)

/**
 * Optional sections (intro page, user interests) become null when missing. gmfConfig is converted
 * without a safe call, so it is non-null here, and customerKind drives both isCorporate and
 * customerType.
 */
fun AppConfig.toConfigDomain() = Configuration(
    title = this.title,
    theme = this.theme,
    languages = this.languages,
    locale = this.locale,
    helpUrlApps = this.helpUrlApps,
    appIntroPageConf = this.appIntroPage?.toAccountDomain(),
    bookClubName = this.bookClubName,
    bookClubUrl = this.bookClubUrl,
    showCheckoutHistory = this.isShowCheckoutHistory,
    showVisualizationHistory = this.isShowVisualizationHistory,
    showBookClubButton = this.isShowBookClubButton,
    showStatistics = this.isShowStatistics,
    showMelleRix = this.isShowMelleRix,
    showChallengeFeatures = this.isChallengeFeatures,
    showInterestsForm = this.isShowInterestsForm,
    showZendesk = this.isShowZendesk,
    gmfConfig = this.gmfConfig.toGmfConfigDomain(),
    userInterests = this.userInterests?.toFormDomain(),
    termsUrlApps = this.termsUrl,
    privatePolicyApps = this.privacyPolicyUrl,
    registrationMessage = this.registrationMessage,
    showAccesibility = this.isShowAccesibility,
    isCorporate = this.customerKind == LibraryType.CORPORATE,
    maxNumberInvitations = this.maxNumberInvitations,
    showInviteGuestAccount = this.isInviteGuestAccount,
    inviteGuestAccountActive = this.isInviteGuestAccountActive,
    customerType = this.customerKind.toCustomerType(),
    showHolds = this.isShowHolds
)

/**
 * The hyperlink becomes urlLink and secondsToShow becomes timer; the other fields keep their
 * names.
 */
fun AppConfig.AppIntroPage.toAccountDomain() = AppIntroPageConf(
    header = this.header,
    description = this.description,
    imageUrl = this.imageUrl,
    urlLink = this.hyperlink,
    hyperlinkButtonText = this.hyperlinkButtonText,
    timer = this.secondsToShow
)

/**
 * Straight field copy of the availability counts, with no defaults applied.
 */
fun GetAvailabilityRecordResponse.toBookDomain() = Availability(
    recordId = this.recordId,
    checkoutId = this.checkoutId,
    totalCopies = this.totalCopies,
    availableCopies = this.availableCopies,
    holdsQueueSize = this.holdsQueueSize,
    notifiedHolds = this.notifiedHolds,
    totalCopiesBC = this.totalCopiesBC,
    availableCopiesBC = this.availableCopiesBC,
    estimatedWait = this.estimatedWait,
    availableIssueDates = this.availableIssueDates,
    formats = this.formats
)

/**
 * Every nullable field falls back to "", 0L or false. The format text is not read from a field but
 * computed by the response's own getFormatText.
 */
fun PostCheckoutLoanResponse.toBookDetailsDomain(): CheckoutLoan =
    CheckoutLoan(
        id = id ?: "",
        recordId = recordId ?: "",
        downloadUrl = downloadUrl ?: "",
        endTime = endTime ?: 0L,
        startTime = startTime ?: 0L,
        renewable = renewable ?: false,
        returnable = returnable ?: false,
        renewed = renewed ?: false,
        resourceType = resourceType ?: "",
        title = title ?: "",
        author = author ?: "",
        cover = cover ?: "",
        specialFormat = specialFormat ?: "",
        format = getFormatText(),
        issueDate = issueDate ?: ""

    )
